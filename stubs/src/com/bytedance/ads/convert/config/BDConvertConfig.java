// Stand-in for ByteDance BDConvert's config (com.bytedance.ads.convert.config.BDConvertConfig),
// plain: the obfuscated fields the app sets.
package com.bytedance.ads.convert.config;

public class BDConvertConfig {
    public boolean a;
    public boolean b;
    public boolean c;
    public boolean d;
    public Object e;
}
