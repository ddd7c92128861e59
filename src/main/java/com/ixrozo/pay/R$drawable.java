/*
 * Maps drawable resource names to int IDs used to fetch images and shapes at runtime; the class
 * holds no drawable data, only lookup keys.
 */
package com.ixrozo.pay;

/**
 * Not instantiable from outside, and its public static final int fields are compile-time constants
 * copied into callers, so a changed value needs every reader recompiled.
 */
public final class R$drawable {
    /**
     * IDs rise down the file with gaps, e.g. 2131230791 here and 2131230921 for the next field, so
     * no field's ID can be derived from a neighbour.
     */
    public static final int a_i_l = 2131230791;

    public static final int b_c_c = 2131230921;

    public static final int b_c_o = 2131230922;

    public static final int b_c_s = 2131230923;

    public static final int b_h = 2131230924;

    public static final int b_l_b = 2131230925;

    public static final int b_p_b = 2131230926;

    public static final int b_p_p_c = 2131230927;

    public static final int b_p_p_n = 2131230928;

    public static final int b_p_p_s = 2131230929;

    public static final int b_t_f = 2131230930;

    public static final int bg_black_16 = 2131230933;

    public static final int bg_count_down = 2131230941;

    public static final int bg_count_down_unselected = 2131230942;

    public static final int bg_countdown_red = 2131230943;

    public static final int bg_pay_button_plan_two = 2131230977;

    public static final int bg_pay_dialog_renewal = 2131230978;

    /**
     * bg_pay_product_item_normal and _selected (2131230983, 2131230984) are two separate
     * resources, as are the bottom-area normal and selected pair (2131230980, 2131230981). They
     * sit side by side only because of name order, so pick a state by its field, not by adding
     * one.
     */
    public static final int bg_pay_product_item = 2131230979;

    public static final int bg_pay_product_item_bottom_area_normal = 2131230980;

    public static final int bg_pay_product_item_bottom_area_selected = 2131230981;

    public static final int bg_pay_product_item_bottom_area_selector = 2131230982;

    public static final int bg_pay_product_item_normal = 2131230983;

    public static final int bg_pay_product_item_selected = 2131230984;

    public static final int bg_pay_theme_10 = 2131230985;

    public static final int bg_pay_way_with_line = 2131230986;

    public static final int bg_pay_white_10 = 2131230987;

    public static final int bg_product_item_countdown = 2131230992;

    public static final int bg_sub_bt_script = 2131231002;

    public static final int bg_sub_count_down = 2131231003;

    public static final int bg_sub_page_content = 2131231005;

    public static final int bg_sub_plan_two_item = 2131231006;

    public static final int bg_sub_plan_two_item_normal = 2131231007;

    public static final int bg_sub_plan_two_item_selected = 2131231008;

    public static final int bg_sub_plan_two_mask = 2131231009;

    public static final int bg_sub_prodcut_top_script = 2131231010;

    public static final int bg_tag_left_blue = 2131231011;

    public static final int bg_top_radius_white_20 = 2131231013;

    public static final int bg_vip_info_content = 2131231017;

    public static final int c = 2131231036;

    public static final int divider_sub_pay_channel = 2131231047;

    public static final int g_c_b_b = 2131231057;

    public static final int i_a_r_c = 2131231066;

    public static final int i_b_b = 2131231067;

    public static final int i_b_c = 2131231068;

    public static final int i_b_k = 2131231069;

    public static final int i_c = 2131231070;

    public static final int i_c_c = 2131231071;

    public static final int i_c_d = 2131231072;

    public static final int i_c_h = 2131231073;

    public static final int i_c_i = 2131231074;

    public static final int i_c_u = 2131231075;

    public static final int i_d_c = 2131231076;

    public static final int i_l_b = 2131231078;

    public static final int i_n = 2131231079;

    public static final int i_p = 2131231080;

    public static final int i_p_l = 2131231081;

    public static final int i_p_m = 2131231082;

    public static final int i_p_s_c = 2131231083;

    public static final int i_s = 2131231084;

    public static final int i_u_h_i = 2131231085;

    /**
     * The four banner IDs follow the spelled-out names, not counting order: four is 2131231105,
     * one 2131231106, three 2131231107, two 2131231108. Stepping from ic_banner_one by one
     * therefore lands on three, not two.
     */
    public static final int ic_banner_four = 2131231105;

    public static final int ic_banner_one = 2131231106;

    public static final int ic_banner_three = 2131231107;

    public static final int ic_banner_two = 2131231108;

    public static final int ic_bottom_protocol_normal = 2131231114;

    public static final int ic_bottom_protocol_selected = 2131231115;

    public static final int ic_cancel_auto_renewal_top_header = 2131231131;

    public static final int ic_pay_arrow_right = 2131231249;

    public static final int ic_pay_close = 2131231250;

    public static final int ic_pay_help = 2131231251;

    public static final int ic_pay_img_top_bg = 2131231252;

    public static final int ic_pay_msg_empty = 2131231253;

    public static final int ic_pay_msg_next_grey = 2131231254;

    public static final int ic_pay_msg_ring = 2131231255;

    public static final int ic_pay_no_network = 2131231256;

    public static final int ic_pay_user_head_img = 2131231257;

    /**
     * ic_pay_vip_feature_10 (2131231259) sits between _1 (2131231258) and _2 (2131231260). A loop
     * that computes feature n as the first ID plus n-1 would load _10 for n = 2 and stay off by
     * one up to n = 10, which gives _9.
     */
    public static final int ic_pay_vip_feature_1 = 2131231258;

    public static final int ic_pay_vip_feature_10 = 2131231259;

    public static final int ic_pay_vip_feature_2 = 2131231260;

    public static final int ic_pay_vip_feature_3 = 2131231261;

    public static final int ic_pay_vip_feature_4 = 2131231262;

    public static final int ic_pay_vip_feature_5 = 2131231263;

    public static final int ic_pay_vip_feature_6 = 2131231264;

    public static final int ic_pay_vip_feature_7 = 2131231265;

    public static final int ic_pay_vip_feature_8 = 2131231266;

    public static final int ic_pay_vip_feature_9 = 2131231267;

    /**
     * ic_pay_way_ali is 2131231268 and ic_pay_way_wx is 2131231271, three apart, with no field in
     * this class for the IDs between them.
     */
    public static final int ic_pay_way_ali = 2131231268;

    public static final int ic_pay_way_wx = 2131231271;

    public static final int ic_sub_page_close = 2131231325;

    public static final int ic_sub_page_plan_two_banner = 2131231326;

    public static final int ic_sub_page_plan_two_bg = 2131231327;

    public static final int ic_sub_page_plan_two_close = 2131231328;

    public static final int ic_sub_page_plan_two_script = 2131231329;

    public static final int ic_sub_page_star = 2131231330;

    /**
     * ic_sub_user_good_1 through _5 are the unbroken run 2131231331 to 2131231335, so here, unlike
     * the vip feature icons, index order and ID order agree.
     */
    public static final int ic_sub_user_good_1 = 2131231331;

    public static final int ic_sub_user_good_2 = 2131231332;

    public static final int ic_sub_user_good_3 = 2131231333;

    public static final int ic_sub_user_good_4 = 2131231334;

    public static final int ic_sub_user_good_5 = 2131231335;

    /**
     * ic_vip_banner_show_3 stands alone at 2131231358, with no _1 or _2 field in this class.
     */
    public static final int ic_vip_banner_show_3 = 2131231358;

    public static final int ic_vip_info_right_arrow = 2131231360;

    public static final int icon_pay_dialog_bg_10 = 2131231407;

    public static final int icon_pay_vip_flag = 2131231408;

    public static final int img_pay_success = 2131231440;

    public static final int img_sub_page_top_bg = 2131231442;

    public static final int img_sub_vip_compare = 2131231443;

    public static final int p_c_b_b = 2131231525;

    public static final int p_d_a_r_b = 2131231526;

    public static final int p_i_b_b = 2131231527;

    public static final int p_i_n_e = 2131231528;

    public static final int shape_bg_msg_item = 2131231588;

    public static final int sub_bottom_protocol_selector = 2131231650;

    public static final int v_u_d = 2131231693;

    /**
     * The only constructor is private and empty, so the class serves purely as a namespace for its
     * constants.
     */
    private R$drawable() {
    }
}
