/*
 * Holds named int constants, one per colour entry, in a final class whose private constructor
 * blocks instantiation. As compile-time constants they are inlined into callers, so changing a
 * value needs those callers recompiled.
 */
package com.media.picker;

public final class R$color {
    public static final int color_FF000000 = 2131099836;

    public static final int color_confirm_button = 2131099912;

    public static final int line_grey_E6 =
        2131100020;

    public static final int md_color_2782ff =
        2131100621;

    public static final int mp_half_transparent =
        2131100622;

    public static final int color_FF808080 = 2131099863;

    public static final int shadow_color =
        2131100736;

    public static final int color_FFEDEDED = 2131099883;

    private R$color() {
    }
}
