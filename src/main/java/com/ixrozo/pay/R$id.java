/*
 * Maps view ID names to int IDs that code uses to find views inside inflated layouts; a layout
 * element declared with the same ID name resolves to the same int.
 */
package com.ixrozo.pay;

/**
 * Only a private constructor and public static final int fields, so the class cannot be
 * instantiated from outside and each value is copied into the classes that use it; an edited value
 * is not seen until those classes are rebuilt.
 */
public final class R$id {
    /**
     * Values increase down the file but not by one: ai_container is 2131296359 and ai_empty_img is
     * 2131296363, so IDs must be taken by name and not computed from a neighbour.
     */
    public static final int ai_container = 2131296359;

    public static final int ai_empty_img = 2131296363;

    public static final int ai_empty_txt = 2131296364;

    public static final int ai_msg_content = 2131296370;

    public static final int ai_msg_time = 2131296371;

    public static final int ai_msg_title = 2131296372;

    public static final int ai_rv = 2131296382;

    public static final int back = 2131296440;

    public static final int bottom_box = 2131296468;

    /**
     * btnOk, confirm, confirm_ok_btn and tv_confirm are four distinct IDs. findViewById returns
     * null when the view tree lacks the requested ID, so using a similar-looking confirm ID from
     * another layout yields null.
     */
    public static final int btnOk = 2131296490;

    public static final int btn_go_on = 2131296496;

    public static final int cancel = 2131296553;

    public static final int card_view = 2131296558;

    public static final int clEmpty = 2131296576;

    public static final int clNetError = 2131296579;

    public static final int confirm = 2131296605;

    public static final int confirm_cancel_btn = 2131296607;

    public static final int confirm_message = 2131296608;

    public static final int confirm_ok_btn = 2131296609;

    public static final int container = 2131296611;

    public static final int content = 2131296612;

    public static final int content_bg = 2131296614;

    public static final int content_box = 2131296615;

    public static final int countDownTimeBox = 2131296625;

    public static final int crown_center = 2131296638;

    /**
     * desc_img_1 to _4 run 2131296668 to 2131296671, and desc_text_1 to _4 run 2131296672 to
     * 2131296675. An index that runs past 4 on the image run therefore lands on desc_text_1
     * instead of failing.
     */
    public static final int desc_img_1 = 2131296668;

    public static final int desc_img_2 = 2131296669;

    public static final int desc_img_3 = 2131296670;

    public static final int desc_img_4 = 2131296671;

    public static final int desc_text_1 = 2131296672;

    public static final int desc_text_2 = 2131296673;

    public static final int desc_text_3 = 2131296674;

    public static final int desc_text_4 = 2131296675;

    public static final int desc_title = 2131296676;

    public static final int descriptionTv = 2131296677;

    public static final int dialog_msg = 2131296702;

    public static final int dialog_open_notification = 2131296704;

    public static final int dialog_title = 2131296710;

    public static final int divide1 = 2131296731;

    public static final int divider = 2131296735;

    public static final int guideline = 2131296873;

    public static final int head_img = 2131296875;

    public static final int hint_text = 2131296886;

    public static final int indicator_group = 2131296946;

    public static final int itemSubPageGoodIvHeader = 2131296991;

    public static final int itemSubPageGoodIvStar = 2131296992;

    public static final int itemSubPageGoodTvMsg = 2131296993;

    public static final int itemSubPageGoodTvName = 2131296994;

    public static final int itemSubVipFeatureIv = 2131296995;

    public static final int itemSubVipFeatureTv = 2131296996;

    public static final int ivNext = 2131297048;

    public static final int ivRenewalTopLeft = 2131297058;

    public static final int ivRenewalTopRight = 2131297059;

    public static final int ivRing = 2131297061;

    public static final int iv_background = 2131297079;

    public static final int iv_banner = 2131297080;

    public static final int iv_close = 2131297082;

    public static final int iv_crown = 2131297083;

    public static final int iv_empty_view = 2131297084;

    public static final int iv_net_error_view = 2131297087;

    public static final int iv_sub_success = 2131297095;

    public static final int list_bg = 2131297124;

    public static final int mask = 2131297206;

    public static final int mask2 = 2131297207;

    public static final int message = 2131297236;

    public static final int msg = 2131297252;

    /**
     * Each next_pay_ field and its _label partner are one apart, e.g. next_pay_price 2131297313
     * and next_pay_price_label 2131297314. This spacing comes only from name order;
     * next_pay_sub_mana (2131297315) follows the price label directly.
     */
    public static final int next_pay_price = 2131297313;

    public static final int next_pay_price_label = 2131297314;

    public static final int next_pay_sub_mana = 2131297315;

    public static final int next_pay_sub_mana_label = 2131297316;

    public static final int next_pay_time = 2131297317;

    public static final int next_pay_time_label = 2131297318;

    public static final int next_pay_type = 2131297319;

    public static final int next_pay_type_label = 2131297320;

    public static final int paySubDesc = 2131297385;

    public static final int paySuccessContent = 2131297386;

    public static final int paySuccessLine = 2131297387;

    public static final int pay_fail_stub = 2131297390;

    public static final int pay_no_sub = 2131297392;

    public static final int pay_success_close = 2131297393;

    public static final int pay_success_status = 2131297394;

    public static final int pay_success_text = 2131297395;

    public static final int pay_toolbar = 2131297397;

    public static final int place_holder = 2131297409;

    public static final int plan2RgPayWay = 2131297410;

    public static final int product_item = 2131297441;

    public static final int protocol_area = 2131297449;

    /**
     * rbAliPay and rbAliPay2 (2131297456, 2131297457) are distinct IDs, as are rbWxPay and
     * rbWxPay2 (2131297467, 2131297468), so a check against rbAliPay alone does not match a view
     * carrying rbAliPay2.
     */
    public static final int rbAliPay = 2131297456;

    public static final int rbAliPay2 = 2131297457;

    public static final int rbAutoRenewal = 2131297458;

    public static final int rbOpenRecord = 2131297462;

    public static final int rbWxPay = 2131297467;

    public static final int rbWxPay2 = 2131297468;

    public static final int renewal_avatar = 2131297483;

    public static final int renewal_cancel = 2131297484;

    public static final int renewal_expire_date = 2131297486;

    public static final int renewal_nick_name = 2131297487;

    public static final int renewal_view_pager = 2131297491;

    public static final int renewal_vip_badge = 2131297492;

    public static final int rgPayWay = 2131297512;

    public static final int rgRenewalPage = 2131297513;

    public static final int space_statusbar = 2131297614;

    public static final int split_line = 2131297620;

    public static final int status_view = 2131297641;

    public static final int subBannerIv = 2131297645;

    public static final int subMultiProductsContainer = 2131297646;

    public static final int subPageBannerView = 2131297647;

    public static final int subPageDotsIndicator = 2131297648;

    public static final int subStatusView = 2131297649;

    public static final int sub_back = 2131297650;

    public static final int sub_back_countDown = 2131297651;

    public static final int sub_bt_pay = 2131297652;

    public static final int sub_bt_pay_script = 2131297653;

    public static final int sub_cancel = 2131297654;

    public static final int sub_canceled = 2131297655;

    public static final int sub_confirm = 2131297658;

    public static final int sub_countDown = 2131297659;

    public static final int sub_describe = 2131297660;

    public static final int sub_item_box = 2131297665;

    public static final int sub_manager_content = 2131297667;

    public static final int sub_manager_empty = 2131297668;

    public static final int sub_name = 2131297669;

    public static final int sub_price = 2131297672;

    public static final int sub_recyclerView = 2131297673;

    public static final int sub_renewal_check_box = 2131297674;

    public static final int sub_renewal_price_under_product = 2131297677;

    public static final int sub_script = 2131297678;

    public static final int time = 2131297741;

    public static final int tips = 2131297749;

    public static final int title = 2131297750;

    public static final int title_bar = 2131297752;

    public static final int title_bar_back = 2131297753;

    public static final int title_bar_btn = 2131297754;

    public static final int title_bar_title = 2131297757;

    public static final int title_right_btn_container = 2131297759;

    public static final int toolbar = 2131297765;

    public static final int top_background = 2131297773;

    public static final int top_header = 2131297776;

    public static final int tvDetail = 2131297833;

    public static final int tv_cancel = 2131297909;

    public static final int tv_confirm = 2131297910;

    public static final int tv_content = 2131297911;

    public static final int tv_empty_view = 2131297916;

    /**
     * tv_hour, tv_minute and tv_second are 2131297921, 2131297928 and 2131297956, unevenly spaced,
     * so the three time fields cannot be reached by a fixed step from tv_hour.
     */
    public static final int tv_hour = 2131297921;

    public static final int tv_logout_info = 2131297926;

    public static final int tv_minute = 2131297928;

    public static final int tv_net_error_view = 2131297937;

    public static final int tv_online_time = 2131297940;

    public static final int tv_perm_title = 2131297942;

    public static final int tv_phone = 2131297945;

    public static final int tv_protocol = 2131297947;

    public static final int tv_second = 2131297956;

    public static final int tv_title = 2131297962;

    public static final int username = 2131298021;

    public static final int view_pager = 2131298043;

    public static final int vip_desc = 2131298075;

    /**
     * The twelve vipInfo IDs form the unbroken run 2131298056 to 2131298067.
     */
    public static final int vipInfoExpireDate = 2131298056;

    public static final int vipInfoGoodIndicator = 2131298057;

    public static final int vipInfoIvBack = 2131298058;

    public static final int vipInfoIvHeader = 2131298059;

    public static final int vipInfoIvLogo = 2131298060;

    public static final int vipInfoIvTopBg = 2131298061;

    public static final int vipInfoName = 2131298062;

    public static final int vipInfoRvVipFeature = 2131298063;

    public static final int vipInfoStatusBar = 2131298064;

    public static final int vipInfoToolbar = 2131298065;

    public static final int vipInfoTvRenewalManager = 2131298066;

    public static final int vipInfoVp2Good = 2131298067;

    /**
     * This is the only constructor, and it is private and empty, so no instance can be made from
     * outside and the fields are reached through the class name.
     */
    private R$id() {
    }
}
