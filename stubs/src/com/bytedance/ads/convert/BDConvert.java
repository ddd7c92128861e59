// Stand-in for ByteDance BDConvert (com.bytedance.ads.convert.BDConvert), plain: called members only.
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

public class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();
    public static boolean initialized;

    public static void init(Context context, BDConvertConfig config) {
        initialized = true;
    }
}
