/*
 * Maps string resource names to int IDs; text is fetched by ID at runtime, so the displayed
 * wording can vary by locale while these values stay fixed.
 */
package com.ixrozo.pay;

/**
 * Cannot be instantiated from outside; each field is a compile-time int constant inlined into
 * callers, so a renumbered ID is seen only after those callers are rebuilt.
 */
public final class R$string {
    /**
     * IDs ascend down the file with large gaps, e.g. 2131951642 here and 2131951848 for b_f, so
     * none can be computed from another.
     */
    public static final int a_n = 2131951642;

    public static final int b_f = 2131951848;

    public static final int b_v_f = 2131951849;

    public static final int b_v_s = 2131951850;

    public static final int c_c_s = 2131951859;

    public static final int f_d = 2131951885;

    public static final int f_m = 2131951886;

    public static final int f_t = 2131951888;

    public static final int f_t_d = 2131951889;

    public static final int h_l_b_t = 2131951892;

    public static final int l_c = 2131951904;

    public static final int l_f = 2131951905;

    public static final int l_f_k = 2131951906;

    public static final int l_i = 2131951907;

    public static final int l_p_f = 2131951913;

    public static final int l_s = 2131951914;

    public static final int l_s_o = 2131951915;

    public static final int m_v = 2131951935;

    /**
     * main_pay_ali through main_pay_sub_special_discount run 2131951936 to 2131951940 without
     * gaps. main_pay_honor and main_pay_honor_protocol are neighbours only by name order and are
     * distinct strings.
     */
    public static final int main_pay_ali = 2131951936;

    public static final int main_pay_honor = 2131951937;

    public static final int main_pay_honor_protocol = 2131951938;

    public static final int main_pay_hua_wei = 2131951939;

    public static final int main_pay_sub_special_discount = 2131951940;

    public static final int n_f_p = 2131952040;

    public static final int n_p = 2131952043;

    public static final int n_s_m = 2131952044;

    public static final int o = 2131952048;

    public static final int o_a_e = 2131952049;

    public static final int o_k_l_f_s_t_s_l = 2131952050;

    /**
     * Both pay_srt_ fields are spelled with srt, not str, and come before the pay_str_ group at
     * 2131952125 and 2131952126, so a search for the pay_str_ prefix does not find them.
     */
    public static final int pay_srt_bottom_protocol_renewal = 2131952125;

    public static final int pay_srt_bottom_renewal_price = 2131952126;

    public static final int pay_str_app_protocol_renewal = 2131952127;

    public static final int pay_str_app_protocol_vip_service = 2131952128;

    public static final int pay_str_auto_renewal_hua_wei_info = 2131952129;

    public static final int pay_str_auto_renewal_tag = 2131952130;

    public static final int pay_str_bottom_protocol_once = 2131952131;

    public static final int pay_str_continue_buy = 2131952132;

    public static final int pay_str_done = 2131952133;

    public static final int pay_str_free_count_finish = 2131952134;

    public static final int pay_str_free_remainder_count = 2131952135;

    public static final int pay_str_member_notice_bottom_forever = 2131952136;

    public static final int pay_str_member_notice_dialog_renewal = 2131952137;

    public static final int pay_str_msg_empty = 2131952138;

    public static final int pay_str_not_vip = 2131952139;

    public static final int pay_str_notice_net_error = 2131952140;

    public static final int pay_str_sub_money_symbol = 2131952141;

    /**
     * The five review messages (2131952142 to 2131952146) are followed directly by the five names
     * (2131952147 to 2131952151), so msg_n and name_n are five apart. That spacing comes from name
     * order, so pair them by field, not by offset.
     */
    public static final int pay_str_user_good_msg_1 = 2131952142;

    public static final int pay_str_user_good_msg_2 = 2131952143;

    public static final int pay_str_user_good_msg_3 = 2131952144;

    public static final int pay_str_user_good_msg_4 = 2131952145;

    public static final int pay_str_user_good_msg_5 = 2131952146;

    public static final int pay_str_user_good_name_1 = 2131952147;

    public static final int pay_str_user_good_name_2 = 2131952148;

    public static final int pay_str_user_good_name_3 = 2131952149;

    public static final int pay_str_user_good_name_4 = 2131952150;

    public static final int pay_str_user_good_name_5 = 2131952151;

    public static final int pay_str_vip_compare = 2131952152;

    /**
     * pay_str_vip_feature_10 (2131952154) sorts between _1 (2131952153) and _2 (2131952155), so
     * feature n is not the first ID plus n-1; for n = 2 that sum gives _10.
     */
    public static final int pay_str_vip_feature_1 = 2131952153;

    public static final int pay_str_vip_feature_10 = 2131952154;

    public static final int pay_str_vip_feature_2 = 2131952155;

    public static final int pay_str_vip_feature_3 = 2131952156;

    public static final int pay_str_vip_feature_4 = 2131952157;

    public static final int pay_str_vip_feature_5 = 2131952158;

    public static final int pay_str_vip_feature_6 = 2131952159;

    public static final int pay_str_vip_feature_7 = 2131952160;

    public static final int pay_str_vip_feature_8 = 2131952161;

    public static final int pay_str_vip_feature_9 = 2131952162;

    public static final int pay_str_vip_info_renewal_manager_tag = 2131952163;

    public static final int pay_str_vip_interests = 2131952164;

    public static final int pay_str_vip_user_good_reviews = 2131952165;

    public static final int pay_str_vip_user_info = 2131952166;

    public static final int pay_str_wx_auto_sub_dialog_info = 2131952167;

    public static final int pay_str_zfb_auto_sub_dialog_info = 2131952168;

    /**
     * pay_string_app_protocol_renewal and pay_string_app_protocol_vip_service (2131952169,
     * 2131952170) are separate fields from pay_str_app_protocol_renewal and
     * pay_str_app_protocol_vip_service (2131952127, 2131952128). The two prefixes name different
     * resources with different IDs.
     */
    public static final int pay_string_app_protocol_renewal = 2131952169;

    public static final int pay_string_app_protocol_vip_service = 2131952170;

    public static final int pay_string_renewal_hint = 2131952171;

    public static final int s_a_r_d = 2131952184;

    public static final int s_a_r_d_t = 2131952185;

    public static final int s_a_r_h = 2131952186;

    public static final int s_a_r_p = 2131952187;

    public static final int s_g_o = 2131952188;

    public static final int s_p_v_d = 2131952191;

    /**
     * str_automatic_renewal (2131952321) and str_service_phone (2131952511) bound the str_ group,
     * whose members can be far apart, e.g. 2131952351 for str_cancel_auto_renewal_online_time and
     * 2131952408 for str_invalid.
     */
    public static final int str_automatic_renewal = 2131952321;

    public static final int str_cancel_auto_renewal_content = 2131952350;

    public static final int str_cancel_auto_renewal_online_time = 2131952351;

    public static final int str_invalid = 2131952408;

    public static final int str_limited_time_offer = 2131952410;

    public static final int str_more_benefit = 2131952420;

    /**
     * The sixteen str_pay_ strings take 2131952433 to 2131952448 in an unbroken run.
     */
    public static final int str_pay_already_vip = 2131952433;

    public static final int str_pay_exit_login = 2131952434;

    public static final int str_pay_exit_login_info = 2131952435;

    public static final int str_pay_lock_vip_info_str = 2131952436;

    public static final int str_pay_lock_vip_title_str = 2131952437;

    public static final int str_pay_no_nickname_str = 2131952438;

    public static final int str_pay_no_sub_manager = 2131952439;

    public static final int str_pay_open_vip_now = 2131952440;

    public static final int str_pay_renewal_manager = 2131952441;

    public static final int str_pay_setting_vip_forever = 2131952442;

    public static final int str_pay_setting_vip_look_now = 2131952443;

    public static final int str_pay_setting_vip_senior = 2131952444;

    public static final int str_pay_success = 2131952445;

    public static final int str_pay_vip_finish_time_info = 2131952446;

    public static final int str_pay_vip_vip = 2131952447;

    public static final int str_pay_visitor = 2131952448;

    public static final int str_service_phone = 2131952511;

    /**
     * The v_ fields from here to v_u_y take the unbroken run 2131952791 to 2131952849, 59 IDs in
     * name order; w_v and y_v follow at 2131952852 and 2131952854.
     */
    public static final int v_a_r_c = 2131952791;

    public static final int v_c = 2131952792;

    public static final int v_c_c = 2131952793;

    public static final int v_c_d = 2131952794;

    public static final int v_c_e = 2131952795;

    public static final int v_c_s = 2131952796;

    public static final int v_c_u = 2131952797;

    public static final int v_d_1 = 2131952798;

    public static final int v_d_2 = 2131952799;

    public static final int v_d_3 = 2131952800;

    public static final int v_d_4 = 2131952801;

    public static final int v_d_t = 2131952802;

    public static final int v_f_t = 2131952803;

    public static final int v_f_v = 2131952804;

    public static final int v_l_m_t_a = 2131952805;

    public static final int v_m_c = 2131952806;

    public static final int v_m_s = 2131952807;

    public static final int v_m_t = 2131952808;

    public static final int v_n_p = 2131952809;

    public static final int v_n_p_d = 2131952810;

    public static final int v_n_v = 2131952811;

    public static final int v_o = 2131952812;

    public static final int v_p_d_t = 2131952813;

    public static final int v_p_d_t_s = 2131952814;

    public static final int v_p_p = 2131952815;

    public static final int v_p_t_a = 2131952816;

    public static final int v_p_t_h = 2131952817;

    public static final int v_p_t_l = 2131952818;

    public static final int v_s_b = 2131952819;

    public static final int v_s_c_f = 2131952820;

    public static final int v_s_c_m = 2131952821;

    public static final int v_s_d = 2131952822;

    public static final int v_s_f_d = 2131952823;

    public static final int v_s_f_t_d = 2131952824;

    public static final int v_s_m = 2131952825;

    public static final int v_s_m_w = 2131952826;

    public static final int v_s_n_m_l = 2131952827;

    public static final int v_s_n_p_l = 2131952828;

    public static final int v_s_n_t_l = 2131952829;

    public static final int v_s_n_t_s = 2131952830;

    public static final int v_s_p = 2131952831;

    public static final int v_s_u_d = 2131952832;

    public static final int v_s_u_d_o = 2131952833;

    public static final int v_s_u_f = 2131952834;

    public static final int v_s_u_h = 2131952835;

    public static final int v_s_u_m = 2131952836;

    public static final int v_s_u_m_j = 2131952837;

    public static final int v_s_u_m_o = 2131952838;

    public static final int v_s_u_m_y = 2131952839;

    public static final int v_s_u_w = 2131952840;

    public static final int v_s_u_w_o = 2131952841;

    public static final int v_s_u_y = 2131952842;

    public static final int v_s_u_y_o = 2131952843;

    public static final int v_s_w = 2131952844;

    public static final int v_s_y = 2131952845;

    public static final int v_t_f = 2131952846;

    public static final int v_u_a = 2131952847;

    public static final int v_u_w = 2131952848;

    public static final int v_u_y = 2131952849;

    public static final int w_v = 2131952852;

    public static final int y_v = 2131952854;

    /**
     * The only constructor is private and empty, so outside code cannot create an instance; the
     * constants are reached through the class name.
     */
    private R$string() {
    }
}
