/*
 * Holds the int resource ID named ic_app_launcher as a compile-time constant.
 */
package com.telrifen.cjsbds;

public final class R$mipmap {
    public static final int ic_app_launcher = 2131689472;

    private R$mipmap() {
    }
}
