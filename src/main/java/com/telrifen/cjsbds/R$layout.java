/*
 * Maps each layout name to a fixed int resource identifier, so Java code can name a layout by
 * constant rather than by string. Every member is a static final int compile-time constant, so the
 * compiler copies each value into the classes that read it, and a caller keeps the numbers it was
 * compiled with until it is recompiled. Values rise strictly from the first field to the last and
 * no two are equal, so each one can serve as a distinct switch label. The class holds no state and
 * is never instantiated.
 */
package com.telrifen.cjsbds;

/**
 * Final, so no subclass can add or shadow constants; callers reach each value as R$layout plus the
 * field name.
 */
public final class R$layout {
    /**
     * Passing this value where a layout resource ID is expected, such as Activity.setContentView
     * or LayoutInflater.inflate, looks the layout up in the app's resources at run time; the int
     * itself carries no layout data.
     */
    public static final int activity_camera_count_result = 2131492893;
    public static final int activity_camera_preview_layout = 2131492894;
    public static final int activity_camera_translate_layout = 2131492895;
    public static final int activity_card_crop = 2131492896;
    public static final int activity_cards = 2131492897;
    public static final int activity_directory_move_manager = 2131492898;
    /**
     * Values are not evenly spaced: this one is 2 above the previous 2131492898, so code cannot
     * step from one layout to the next by adding 1 or count layouts from a difference of IDs.
     */
    public static final int activity_extract_text_layout = 2131492900;
    public static final int activity_id_card = 2131492901;
    public static final int activity_ocr_finish = 2131492906;
    public static final int activity_recognize_obj_layout = 2131492911;
    public static final int activity_retouch = 2131492913;
    /**
     * Each constant is used only by equality or by handing it to a resource API; comparing two of
     * them with less-than or greater-than tells nothing about the layouts they name.
     */
    public static final int activity_scan_image = 2131492914;
    public static final int activity_scan_multi_images = 2131492915;
    public static final int activity_scan_multi_result = 2131492916;
    public static final int activity_scan_result = 2131492917;
    public static final int activity_selections_layout = 2131492918;
    public static final int activity_setting_layout = 2131492919;
    public static final int activity_show_cards = 2131492920;
    public static final int activity_show_target_dir = 2131492921;
    public static final int activity_translate_layout = 2131492927;
    /**
     * Names in this block share the ai_ prefix, but their numbers, 2131492929 through 2131492973,
     * continue one running sequence with the neighbouring entries, so the prefix marks no separate
     * ID range.
     */
    public static final int ai_acitivity_startup = 2131492929;
    public static final int ai_activity_about = 2131492930;
    public static final int ai_activity_classify = 2131492931;
    public static final int ai_activity_debug = 2131492932;
    public static final int ai_activity_home = 2131492933;
    public static final int ai_activity_plant = 2131492934;
    public static final int ai_activity_range = 2131492935;
    public static final int ai_activity_settings = 2131492936;
    public static final int ai_alert_dialog = 2131492937;
    public static final int ai_dialog = 2131492938;
    public static final int ai_dialog_camera_permission = 2131492939;
    public static final int ai_dialog_camera_permission_confirm = 2131492940;
    public static final int ai_dialog_feedback = 2131492941;
    public static final int ai_dialog_ua_privacy = 2131492942;
    public static final int ai_fragment_crop = 2131492943;
    public static final int ai_fragment_home_menu = 2131492944;
    public static final int ai_fragment_loading = 2131492945;
    public static final int ai_fragment_msg_detail = 2131492946;
    public static final int ai_fragment_msg_list = 2131492947;
    public static final int ai_fragment_palnt_help = 2131492948;
    public static final int ai_fragment_picture_range = 2131492949;
    public static final int ai_fragment_picture_take = 2131492950;
    public static final int ai_fragment_plant_detail = 2131492951;
    public static final int ai_fragment_ranging_result = 2131492952;
    public static final int ai_fragment_result = 2131492953;
    public static final int ai_home_menu = 2131492954;
    public static final int ai_home_toolbar_right_buttons = 2131492955;
    public static final int ai_item_message_top = 2131492956;
    public static final int ai_item_message_tx = 2131492957;
    public static final int ai_item_plant_detail_image = 2131492958;
    public static final int ai_item_plant_detail_subtitle = 2131492959;
    public static final int ai_item_plant_detail_text = 2131492960;
    public static final int ai_item_plant_detail_title = 2131492961;
    public static final int ai_item_plant_help = 2131492962;
    public static final int ai_item_result = 2131492963;
    public static final int ai_layout_empty = 2131492964;
    public static final int ai_layout_height_set_dialog = 2131492965;
    public static final int ai_media_picker_activity = 2131492966;
    public static final int ai_media_picker_item = 2131492967;
    public static final int ai_media_picker_item_directory = 2131492968;
    public static final int ai_permissionx_default_dialog_layout = 2131492969;
    public static final int ai_settings_item_radio = 2131492970;
    public static final int ai_settings_item_txt = 2131492971;
    public static final int ai_toolbar_layout = 2131492972;
    public static final int ai_webview_activity = 2131492973;
    public static final int alert_dialog = 2131492974;
    public static final int beautify_seek_layout = 2131492977;
    /**
     * Numeric order does not follow alphabetical name order: the ixrozo_ entries, 2131492978 to
     * 2131492980, sit between beautify_seek_layout and camera_translate_copy_layout, so sorting by
     * name and sorting by value give different sequences.
     */
    public static final int ixrozo_fragment_document = 2131492978;
    public static final int ixrozo_fragment_home = 2131492979;
    public static final int ixrozo_fragment_setting = 2131492980;
    public static final int camera_translate_copy_layout = 2131492981;
    public static final int degree_layout = 2131492983;
    /**
     * The step from 2131492983 on the previous line to 2131493000 here is 17, which shows again
     * that differences between constants carry no meaning for callers.
     */
    public static final int dialog_add_watermark = 2131493000;
    public static final int dialog_bottom_item = 2131493003;
    public static final int dialog_camera_translate_export_layout = 2131493004;
    public static final int dialog_card_filter = 2131493006;
    public static final int dialog_confirm_cancel = 2131493007;
    public static final int dialog_create_dir = 2131493008;
    public static final int dialog_document_share_layout = 2131493009;
    public static final int dialog_eraser_example = 2131493010;
    public static final int dialog_language_layout = 2131493013;
    public static final int dialog_model_select = 2131493019;
    public static final int dialog_online_custom_layout = 2131493020;
    public static final int dialog_permission_custom_layout = 2131493023;
    public static final int dialog_permission_dec_layout = 2131493024;
    public static final int dialog_recent_history = 2131493025;
    public static final int dialog_rename = 2131493026;
    public static final int dialog_scanner_guide_layout = 2131493029;
    public static final int document_empty_layout = 2131493031;
    public static final int fragment_camera_preview_layout = 2131493034;
    public static final int fragment_camera_translate_layout = 2131493035;
    public static final int fragment_directory_move_manager_layout = 2131493036;
    public static final int fragment_show_target_directory_layout = 2131493043;
    /**
     * item_ constants are ordinary layout IDs like the rest; each LayoutInflater.inflate call with
     * one of them builds a new view hierarchy, so a single constant can back many views at once.
     */
    public static final int item_camera_card_type = 2131493053;
    public static final int item_camera_translate_result_layout = 2131493054;
    public static final int item_card_filter = 2131493055;
    public static final int item_card_image = 2131493056;
    public static final int item_cards = 2131493057;
    public static final int item_cards_three_column = 2131493058;
    public static final int item_cards_two_column = 2131493059;
    public static final int item_cards_two_row = 2131493060;
    public static final int item_crop_cards = 2131493061;
    public static final int item_dialog_item = 2131493062;
    public static final int item_document_binder_layout = 2131493063;
    public static final int item_document_dir_binder_layout = 2131493064;
    public static final int item_document_dir_grid_binder_layout = 2131493065;
    public static final int item_document_grid_binder_layout = 2131493066;
    public static final int item_document_share_layout = 2131493067;
    public static final int item_erase_example = 2131493068;
    public static final int item_extract_text_layout = 2131493069;
    public static final int item_layout_dialog_language = 2131493070;
    public static final int item_model_select = 2131493073;
    public static final int item_multi_scanner = 2131493074;
    public static final int item_recofnition_lines_text_tag = 2131493076;
    public static final int item_recofnition_text_tag = 2131493077;
    public static final int item_scan_multi_result = 2131493078;
    public static final int item_sort = 2131493079;
    /**
     * Because these are compile-time constants, a value changed here reaches a class that already
     * read it only once that class is recompiled.
     */
    public static final int layout_camera_card_page = 2131493083;
    public static final int layout_camera_lottie_page = 2131493084;
    public static final int layout_document_sort_dialog = 2131493085;
    public static final int layout_header_view_recent_list_container = 2131493088;
    public static final int layout_home_banner_item = 2131493089;
    public static final int layout_home_menu = 2131493090;
    public static final int layout_home_row_menu = 2131493091;
    public static final int layout_upgrade_vip = 2131493106;
    public static final int mosaic_undoredo_layout = 2131493128;
    public static final int page_multi_scan_change = 2131493168;
    public static final int permission_description_popup = 2131493180;
    public static final int pop_card_layout_page = 2131493188;
    public static final int pop_card_layout_page_two = 2131493189;
    public static final int pop_document_dir_option_layout = 2131493190;
    public static final int popwindow_export_page = 2131493191;
    public static final int toast_view = 2131493201;
    public static final int view_for_cards = 2131493214;
    public static final int view_for_cards_three_column = 2131493215;
    public static final int view_for_cards_two_column = 2131493216;
    public static final int view_for_cards_two_row = 2131493217;
    public static final int view_for_id_card = 2131493218;
    public static final int view_for_pdf = 2131493219;
    public static final int view_for_scan_text = 2131493220;
    /**
     * Highest value in the class at 2131493221; every constant must stay unique among these
     * values, since two names sharing one ID would resolve to the same layout.
     */
    public static final int view_page_number = 2131493221;

    /**
     * Private and empty: the class serves only as a namespace for constants, and a private
     * constructor stops outside code from creating instances that would hold nothing.
     */
    private R$layout() {
    }
}
