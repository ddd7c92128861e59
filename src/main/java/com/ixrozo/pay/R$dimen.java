/*
 * Maps dimension resource names to int IDs; the actual size comes from the resource lookup on the
 * device, so a field such as pay_dp_48 carries no size in its value 2131166177.
 */
package com.ixrozo.pay;

/**
 * Cannot be instantiated from outside; each constant is inlined into the classes that read it, so
 * an edited value takes effect only after those classes are rebuilt.
 */
public final class R$dimen {
    /**
     * Order follows the names compared as text, not as numbers: app_dimen_10 is 2131165317,
     * app_dimen_11 is 2131165318 and app_dimen_7 is 2131165319, so the suffix cannot be used to
     * compute or sort IDs.
     */
    public static final int app_dimen_10 = 2131165317;

    public static final int app_dimen_11 = 2131165318;

    public static final int app_dimen_7 = 2131165319;

    public static final int dimen_12 = 2131165438;

    public static final int dimen_8 = 2131165439;

    public static final int dp_44 = 2131165444;

    public static final int dp_48 = 2131165445;

    public static final int pay_dimen_14 = 2131166137;

    public static final int pay_dimen_16 = 2131166138;

    public static final int pay_dimen_18 = 2131166139;

    public static final int pay_dimen_19 = 2131166140;

    public static final int pay_dimen_23 = 2131166141;

    public static final int pay_dimen_39 = 2131166142;

    public static final int pay_dimen_4 = 2131166143;

    /**
     * The same text ordering holds here: pay_dp_1 is 2131166144, pay_dp_10 is 2131166145 and
     * pay_dp_100 is 2131166146, while pay_dp_2 only comes at 2131166159, after pay_dp_1_5.
     */
    public static final int pay_dp_1 = 2131166144;

    public static final int pay_dp_10 = 2131166145;

    public static final int pay_dp_100 = 2131166146;

    public static final int pay_dp_104 = 2131166147;

    public static final int pay_dp_108 = 2131166148;

    public static final int pay_dp_11 = 2131166149;

    public static final int pay_dp_118 = 2131166150;

    public static final int pay_dp_12 = 2131166151;

    public static final int pay_dp_13 = 2131166152;

    public static final int pay_dp_14 = 2131166153;

    public static final int pay_dp_150 = 2131166154;

    public static final int pay_dp_16 = 2131166155;

    public static final int pay_dp_17 = 2131166156;

    public static final int pay_dp_18 = 2131166157;

    public static final int pay_dp_1_5 = 2131166158;

    public static final int pay_dp_2 = 2131166159;

    public static final int pay_dp_20 = 2131166160;

    public static final int pay_dp_22 = 2131166161;

    public static final int pay_dp_24 = 2131166162;

    public static final int pay_dp_26 = 2131166163;

    public static final int pay_dp_264 = 2131166164;

    public static final int pay_dp_27 = 2131166165;

    public static final int pay_dp_270 = 2131166166;

    public static final int pay_dp_28 = 2131166167;

    public static final int pay_dp_3 = 2131166168;

    public static final int pay_dp_30 = 2131166169;

    public static final int pay_dp_31 = 2131166170;

    public static final int pay_dp_32 = 2131166171;

    public static final int pay_dp_34 = 2131166172;

    public static final int pay_dp_36 = 2131166173;

    public static final int pay_dp_4 = 2131166174;

    public static final int pay_dp_40 = 2131166175;

    public static final int pay_dp_46 = 2131166176;

    public static final int pay_dp_48 = 2131166177;

    public static final int pay_dp_5 = 2131166178;

    public static final int pay_dp_51 = 2131166179;

    public static final int pay_dp_56 = 2131166180;

    public static final int pay_dp_6 = 2131166181;

    public static final int pay_dp_70 = 2131166182;

    public static final int pay_dp_73 = 2131166183;

    public static final int pay_dp_8 = 2131166184;

    /**
     * The last four IDs are not contiguous: 2131166299 and 2131166300, then 2131166424 and
     * 2131166436, so they cannot be found by counting on from product_item_price_margin_bottom.
     */
    public static final int product_item_price_margin_bottom = 2131166299;

    public static final int product_item_price_margin_top = 2131166300;

    public static final int sub_plan_two_mask_height = 2131166424;

    public static final int top_placeholder_height = 2131166436;

    private R$dimen() {
    }
}
