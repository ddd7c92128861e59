/*
 * Maps color resource names to int IDs; each int is a key for a runtime color lookup, not the
 * color itself, so color_2E76FD holds 2131099741 and says nothing about its color.
 */
package com.ixrozo.pay;

/**
 * The class has only a private constructor, so it cannot be instantiated from outside. Every field
 * is a compile-time constant that callers copy into their own code, so a changed value here
 * reaches them only after they are rebuilt.
 */
public final class R$color {
    /**
     * Values rise down the file but with gaps, e.g. black is 2131099682 and colorTranslate
     * 2131099711, so code must use the named field and not reach one ID from another by adding an
     * offset.
     */
    public static final int black = 2131099682;

    public static final int colorTranslate = 2131099711;

    public static final int color_2E76FD = 2131099741;

    public static final int color_3F3F3F = 2131099751;

    public static final int color_4D000000 = 2131099753;

    public static final int color_4E4E47 = 2131099755;

    public static final int color_585858 = 2131099763;

    public static final int color_60_333333 = 2131099772;

    public static final int color_6B6B6B = 2131099775;

    public static final int color_99000000 = 2131099789;

    public static final int color_AAAAAA = 2131099796;

    public static final int color_E4E7EB = 2131099808;

    public static final int color_E9E9E9 = 2131099813;

    public static final int color_F4F6FA = 2131099822;

    public static final int color_FF007AFF = 2131099837;

    public static final int color_FF1D48FF = 2131099843;

    public static final int color_FF2782FF = 2131099844;

    public static final int color_FF3B6CFD = 2131099849;

    public static final int color_FF4C49 = 2131099851;

    public static final int color_FF6C6C60 = 2131099857;

    public static final int color_FF7A00 = 2131099860;

    public static final int color_FFACA9A4 = 2131099867;

    /**
     * color_FFD04B (2131099872) and color_ffd04b (2131099937) differ only in letter case; Java
     * treats them as two fields with different IDs, so they cannot be merged by changing case
     * alone.
     */
    public static final int color_FFD04B = 2131099872;

    public static final int color_FFE6E6E6 = 2131099876;

    public static final int color_FFE6EDFF = 2131099877;

    public static final int color_FFFF063C = 2131099896;

    public static final int color_FFFF2900 = 2131099897;

    public static final int color_desc_text = 2131099915;

    public static final int color_ffd04b = 2131099937;

    public static final int color_price = 2131099950;

    public static final int color_ua = 2131099956;

    /**
     * The pay_color_ fields sit in their own band from 2131100682 to 2131100704, with a jump from
     * pay_color_price (2131100698) to pay_color_status_bar (2131100701), another place where IDs
     * are not consecutive.
     */
    public static final int pay_auto_renewal_bg_gradient = 2131100682;

    public static final int pay_color_0660FC = 2131100683;

    public static final int pay_color_40_0660FC = 2131100684;

    public static final int pay_color_464749 = 2131100685;

    public static final int pay_color_50_black = 2131100686;

    public static final int pay_color_60_black = 2131100687;

    public static final int pay_color_6B6B6B = 2131100688;

    public static final int pay_color_777777 = 2131100689;

    public static final int pay_color_80_black = 2131100690;

    public static final int pay_color_8A8A8A = 2131100691;

    public static final int pay_color_E4EEFF = 2131100692;

    public static final int pay_color_black = 2131100693;

    public static final int pay_color_btn = 2131100694;

    public static final int pay_color_desc_text = 2131100695;

    public static final int pay_color_manage_btn_text = 2131100696;

    public static final int pay_color_manage_text = 2131100697;

    public static final int pay_color_price = 2131100698;

    public static final int pay_color_status_bar = 2131100701;

    public static final int pay_color_tool_bar = 2131100702;

    public static final int pay_color_translate = 2131100703;

    public static final int pay_color_white = 2131100704;

    public static final int product_bottom_text_color_selector = 2131100718;

    public static final int product_count_down_text_color = 2131100719;

    public static final int product_cycle_color_selector = 2131100720;

    public static final int product_price_color_selector = 2131100721;

    public static final int product_price_plan_two_color = 2131100722;

    public static final int white = 2131100792;

    private R$color() {
    }
}
