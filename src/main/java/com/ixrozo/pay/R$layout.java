/*
 * Maps layout resource names to int IDs, the keys passed when inflating a view or setting a
 * screen's content; the view tree itself is built from the resource at runtime.
 */
package com.ixrozo.pay;

/**
 * Holds only constants and cannot be instantiated from outside; since the ints are compile-time
 * constants, callers keep the values they were built with.
 */
public final class R$layout {
    /**
     * Gaps occur between neighbours, e.g. activity_noti_permission is 2131492905 and
     * activity_pay_vip_user_info is 2131492907.
     */
    public static final int activity_noti_permission = 2131492905;

    public static final int activity_pay_vip_user_info = 2131492907;

    public static final int activity_sub_manager = 2131492923;

    public static final int activity_sub_multi_productes_layout = 2131492924;

    public static final int activity_sub_renewal_manager = 2131492925;

    public static final int ai_dialog = 2131492938;

    public static final int dialog_cancel_auto_renewal_layout = 2131493005;

    public static final int dialog_feedback = 2131493011;

    public static final int dialog_loading_progress = 2131493014;

    public static final int dialog_logout_layout = 2131493017;

    public static final int dialog_pay_auto_renewal_notice = 2131493021;

    public static final int dialog_pay_success = 2131493022;

    /**
     * dialog_renewal_protocol_one and _two are 2131493027 and 2131493028, and
     * layout_sub_product_plan_two_first_item and _item are 2131493104 and 2131493105. These
     * neighbours are separate layouts, so choosing a variant means switching the field, not adding
     * one.
     */
    public static final int dialog_renewal_protocol_one = 2131493027;

    public static final int dialog_renewal_protocol_two = 2131493028;

    public static final int fragment_msg_detail = 2131493038;

    public static final int fragment_msg_list = 2131493039;

    public static final int fragment_sub_multi_products_layout = 2131493046;

    public static final int fragment_sub_multi_products_plan_two_layout = 2131493047;

    public static final int item_message_top = 2131493071;

    public static final int item_message_tx = 2131493072;

    public static final int item_sub_page_good_layout = 2131493080;

    public static final int item_sub_page_vip_feature_layout = 2131493081;

    public static final int layout_banner_view = 2131493082;

    public static final int layout_pay_success = 2131493096;

    public static final int layout_sub_banner_item = 2131493102;

    public static final int layout_sub_product_item = 2131493103;

    public static final int layout_sub_product_plan_two_first_item = 2131493104;

    public static final int layout_sub_product_plan_two_item = 2131493105;

    public static final int pay_dialog_sub_renewal = 2131493169;

    public static final int pay_layout_confirm_dialog = 2131493170;

    public static final int pay_layout_empty = 2131493171;

    public static final int pay_layout_no_sub = 2131493172;

    public static final int pay_toolbar_layout = 2131493179;

    private R$layout() {
    }
}
