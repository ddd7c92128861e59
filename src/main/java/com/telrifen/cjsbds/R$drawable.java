/*
 * Holds named int constants, one for each drawable identifier, with no methods, no instances and
 * no mutable state. Entries run in name order, from the a_ group through bg_, ic_, icon_, shape_,
 * sl_ and a few single names, and their values rise in that same order. Every value shares the
 * upper half 0x7f08, so only the low 16 bits tell entries apart. Each field is a static final int
 * set from a literal, which makes it a compile-time constant: any class that names it gets the
 * number copied into its own compiled code.
 */
package com.telrifen.cjsbds;

/**
 * Being final, the class cannot be subclassed, and the private constructor at the end means the
 * fields are read only through the class name. No instance ever exists to hold data.
 */
public final class R$drawable {
  /**
   * The first value is 0x7f080028, which is 2131230760 in decimal: 0x7f080000 is 2130706432, plus
   * 0x28, or 40. The top byte 0x7f is below 0x80, so this value and every other value here stays a
   * positive int with no sign flip. Because these are constant expressions, a referencing class
   * keeps the old number until it is recompiled. Changing a value here therefore leaves stale
   * copies in any class compiled earlier.
   */
  public static final int a_b = 0x7f080028;

  /**
   * The a_b group steps by exactly one near the start: a_b is 0x28, a_b_a is 0x29 and a_b_b is
   * 0x2a. Adjacent values still should not be found by adding one to a neighbour, because later in
   * the list the numbering skips ahead, so a neighbour's value plus one can match nothing.
   */
  public static final int a_b_a = 0x7f080029;

  public static final int a_b_b = 0x7f08002a;

  public static final int a_b_b_b_w = 0x7f08002b;

  public static final int a_b_c_f = 0x7f08002c;

  public static final int a_b_d = 0x7f08002d;

  public static final int a_b_f_p = 0x7f08002e;

  public static final int a_b_h_o = 0x7f08002f;

  public static final int a_b_p = 0x7f080030;

  public static final int a_b_p_e = 0x7f080031;

  public static final int a_b_p_h_r_s = 0x7f080032;

  public static final int a_b_r_a = 0x7f080033;

  public static final int a_b_r_f = 0x7f080034;

  public static final int a_b_r_j = 0x7f080035;

  public static final int a_b_r_s_a = 0x7f080036;

  public static final int a_b_r_s_s = 0x7f080037;

  public static final int a_b_t_k = 0x7f080038;

  public static final int a_b_w_r_q = 0x7f080039;

  public static final int a_b_y = 0x7f08003a;

  public static final int a_c_r_f = 0x7f08003b;

  public static final int a_f_g_b = 0x7f08003c;

  public static final int a_f_r = 0x7f08003d;

  public static final int a_f_y_c = 0x7f08003e;

  public static final int a_g_c_b_b_z = 0x7f08003f;

  public static final int a_h_t_x = 0x7f080040;

  public static final int a_i_a_u_h = 0x7f080041;

  public static final int a_i_b_b_q = 0x7f080042;

  public static final int a_i_f_o_e = 0x7f080043;

  public static final int a_i_f_o_j = 0x7f080044;

  public static final int a_i_g_i = 0x7f080045;

  public static final int a_i_k = 0x7f080046;

  public static final int a_i_l = 0x7f080047;

  public static final int a_i_l_a_z = 0x7f080048;

  public static final int a_i_m = 0x7f080049;

  public static final int a_i_m_e = 0x7f08004a;

  /**
   * a_i_p_c_f_1 and a_i_p_c_f_2 differ only in their final digit and hold 0x7f08004b and
   * 0x7f08004c. The digit suffix sorts in the same order as the values, so _1 comes before _2.
   */
  public static final int a_i_p_c_f_1 = 0x7f08004b;

  public static final int a_i_p_c_f_2 = 0x7f08004c;

  public static final int a_i_p_c_s = 0x7f08004d;

  public static final int a_i_r_a_g = 0x7f08004e;

  public static final int a_i_r_r_a = 0x7f08004f;

  public static final int a_i_s_c = 0x7f080050;

  public static final int a_i_s_l = 0x7f080051;

  public static final int a_i_s_m = 0x7f080052;

  public static final int a_i_s_p = 0x7f080053;

  public static final int a_i_s_v_p = 0x7f080054;

  public static final int a_i_t_p_l = 0x7f080055;

  public static final int a_l_b = 0x7f080056;

  public static final int a_l_p = 0x7f080057;

  public static final int a_n_m_d = 0x7f080058;

  public static final int a_p_c_b_b = 0x7f080059;

  public static final int a_p_d_d_b_s = 0x7f08005a;

  public static final int a_p_h = 0x7f08005b;

  public static final int a_r_d_b = 0x7f08005c;

  public static final int a_r_s_o_c = 0x7f08005d;

  public static final int a_r_s_o_x = 0x7f08005e;

  public static final int a_s = 0x7f08005f;

  public static final int a_s_b_x = 0x7f080060;

  public static final int a_t = 0x7f080061;

  public static final int a_t_p_m_b = 0x7f080062;

  public static final int a_u_d = 0x7f080063;

  /**
   * a_w_b_b, at 0x7f080064 or 100 in the low bits, is the last a_ entry. The next field,
   * about_app_logo, jumps to 0xb4, or 180, a gap of 80. This is the first large skip in the
   * numbering.
   */
  public static final int a_w_b_b = 0x7f080064;

  /**
   * about_app_logo sorts after every a_ name because the underscore (0x5F) comes before the letter
   * b (0x62) in ASCII. So a_w_b_b precedes about_app_logo even though both begin with a.
   */
  public static final int about_app_logo = 0x7f0800b4;

  public static final int app_ic_right_allow_black = 0x7f0800b5;

  public static final int app_unread_dot = 0x7f0800b6;

  /**
   * bg_apply_to_all is 0xd3 and the next field, bg_bottom_item_dialog, is 0xd6, a gap of 3. Values
   * inside the same prefix group are not contiguous either.
   */
  public static final int bg_apply_to_all = 0x7f0800d3;

  public static final int bg_bottom_item_dialog = 0x7f0800d6;

  public static final int bg_bottom_share_selector = 0x7f0800d7;

  public static final int bg_camera_count_result_mark_selector = 0x7f0800da;

  public static final int bg_create_dir_btn_selector = 0x7f0800e0;

  public static final int bg_dialog_document_share = 0x7f0800e1;

  public static final int bg_document_grid_selected_selector = 0x7f0800e2;

  public static final int bg_document_selected_selector = 0x7f0800e3;

  public static final int bg_document_top_search_edit = 0x7f0800e4;

  public static final int bg_e6efff_4 = 0x7f0800e5;

  public static final int bg_filter_item_selected = 0x7f0800e8;

  public static final int bg_filter_page = 0x7f0800e9;

  public static final int bg_gradual_white = 0x7f0800ec;

  public static final int bg_home_file_scanner = 0x7f0800ed;

  public static final int bg_home_multi_classify = 0x7f0800ee;

  public static final int bg_home_object_ranging = 0x7f0800ef;

  public static final int bg_home_text_scanner = 0x7f0800f0;

  public static final int bg_img_mask_progress = 0x7f0800f3;

  public static final int bg_item_document_bg_selected_selector = 0x7f0800f4;

  public static final int bg_item_document_grid = 0x7f0800f5;

  public static final int bg_item_document_grid_selected = 0x7f0800f6;

  public static final int bg_item_document_normal = 0x7f0800f7;

  public static final int bg_item_document_selected = 0x7f0800f8;

  public static final int bg_item_shared_selected_selector = 0x7f0800f9;

  public static final int bg_main_tab_document = 0x7f0800fb;

  public static final int bg_main_tab_home = 0x7f0800fc;

  public static final int bg_main_tab_setting = 0x7f0800fd;

  public static final int bg_model_des = 0x7f0800ff;

  public static final int bg_page_multi_scan = 0x7f080100;

  public static final int bg_pop_dir_option = 0x7f08010c;

  public static final int bg_scan_btn_selector = 0x7f080114;

  public static final int bg_scan_clip_btn_selector = 0x7f080115;

  public static final int bg_scan_take_photo_btn_selector = 0x7f080116;

  public static final int bg_seekbar = 0x7f080117;

  public static final int bg_sort_dialog = 0x7f080119;

  public static final int bg_translate_copy_line = 0x7f080127;

  public static final int bg_ts_language_selected_10 = 0x7f080128;

  public static final int bg_white_radius14 = 0x7f08012d;

  public static final int bg_white_radius_20 = 0x7f080130;

  public static final int bit_use_all_chage_state = 0x7f080133;

  /**
   * cancle_button (0x13d) and cancle_button_press (0x13e) are separate constants with adjacent
   * values. Callers must name them exactly as spelled here, since any other spelling names a field
   * that does not exist and will not compile.
   */
  public static final int cancle_button = 0x7f08013d;

  public static final int cancle_button_press = 0x7f08013e;

  public static final int document_search_input_cursor_bg = 0x7f080148;

  public static final int double_finger_move = 0x7f08014a;

  /**
   * The trailing underscore is part of the identifier, so feedback_cancel_btn_ is the only
   * spelling that resolves. The same holds for update_dlg_btn_ further down, which is a different
   * field from update_dlg_btn.
   */
  public static final int feedback_cancel_btn_ = 0x7f080150;

  public static final int guide_remover = 0x7f080152;

  public static final int home_top_bg = 0x7f080153;

  public static final int i_b_c = 0x7f08015c;

  public static final int i_b_k = 0x7f08015d;

  public static final int i_d_c = 0x7f080164;

  public static final int i_e_o = 0x7f080165;

  /**
   * The ic_ group starts here at 0x16e, just after i_e_o at 0x165. The gap of 9 between the two
   * groups shows that group boundaries also skip values.
   */
  public static final int ic_add_watermark = 0x7f08016e;

  /**
   * The eleven ic_anim_ entries fill the unbroken range 0x170 to 0x17a, from ic_anim_bank_back to
   * ic_anim_student_card. This is one of the few stretches where a range check on the low bits
   * would match exactly one name group. Even so, comparing against named fields holds up better
   * than comparing against raw bounds.
   */
  public static final int ic_anim_bank_back = 0x7f080170;

  public static final int ic_anim_bank_front = 0x7f080171;

  public static final int ic_anim_cet4 = 0x7f080172;

  public static final int ic_anim_diploma = 0x7f080173;

  public static final int ic_anim_driver_back = 0x7f080174;

  public static final int ic_anim_driver_front = 0x7f080175;

  public static final int ic_anim_gang_ao = 0x7f080176;

  public static final int ic_anim_huku_card = 0x7f080177;

  public static final int ic_anim_passport = 0x7f080178;

  public static final int ic_anim_residential_pass = 0x7f080179;

  public static final int ic_anim_student_card = 0x7f08017a;

  /**
   * ic_apply_all_flag (0x17b) and ic_apply_all_flag_selected (0x17c) are two distinct constants.
   * Swapping between them swaps between two separate identifiers, not between two states of one
   * identifier.
   */
  public static final int ic_apply_all_flag = 0x7f08017b;

  public static final int ic_apply_all_flag_selected = 0x7f08017c;

  public static final int ic_back_black = 0x7f08017f;

  public static final int ic_bamboo_stick = 0x7f080180;

  public static final int ic_bg_go_to_vip_center = 0x7f080185;

  public static final int ic_black_back = 0x7f080186;

  public static final int ic_black_close = 0x7f080187;

  public static final int ic_black_img = 0x7f080188;

  public static final int ic_blue_selected = 0x7f080189;

  public static final int ic_camera_count_result_mark_normal = 0x7f080192;

  public static final int ic_camera_count_result_mark_selected = 0x7f080193;

  public static final int ic_camera_count_result_two_finger_operation = 0x7f080194;

  public static final int ic_camera_flash_close = 0x7f080195;

  public static final int ic_camera_flash_open = 0x7f080196;

  public static final int ic_camera_preview_back = 0x7f080197;

  public static final int ic_camera_take_photo_focus = 0x7f080198;

  public static final int ic_camera_translate_change_down = 0x7f080199;

  public static final int ic_camera_translate_retry = 0x7f08019a;

  public static final int ic_capsule = 0x7f08019c;

  public static final int ic_card_filter_flag_dark_light = 0x7f08019d;

  public static final int ic_card_filter_flag_exposure = 0x7f08019e;

  public static final int ic_card_filter_flag_ink = 0x7f08019f;

  public static final int ic_card_filter_flag_saturation = 0x7f0801a0;

  public static final int ic_card_filter_flag_sharpen = 0x7f0801a1;

  public static final int ic_card_filter_flag_white_light = 0x7f0801a2;

  public static final int ic_card_filter_origin = 0x7f0801a3;

  /**
   * The twelve ic_card_flag_ entries run without a gap from 0x1a4 (ic_card_flag_bank) to 0x1af
   * (ic_card_flag_student). The 0x1a4 to 0x1af range holds exactly 12 values. Names such as
   * ic_card_flag_gang_ao_passort must be used as spelled.
   */
  public static final int ic_card_flag_bank = 0x7f0801a4;

  public static final int ic_card_flag_cet4_6 = 0x7f0801a5;

  public static final int ic_card_flag_custom = 0x7f0801a6;

  public static final int ic_card_flag_diploma = 0x7f0801a7;

  public static final int ic_card_flag_driver = 0x7f0801a8;

  public static final int ic_card_flag_gang_ao_passort = 0x7f0801a9;

  public static final int ic_card_flag_household = 0x7f0801aa;

  public static final int ic_card_flag_household_page = 0x7f0801ab;

  public static final int ic_card_flag_id_card = 0x7f0801ac;

  public static final int ic_card_flag_passport = 0x7f0801ad;

  public static final int ic_card_flag_resident = 0x7f0801ae;

  public static final int ic_card_flag_student = 0x7f0801af;

  public static final int ic_choose_text_flag = 0x7f0801b0;

  public static final int ic_close_black = 0x7f0801b4;

  public static final int ic_contrast = 0x7f0801b5;

  public static final int ic_copy = 0x7f0801b6;

  public static final int ic_copy_dis_enable = 0x7f0801b7;

  public static final int ic_copy_translate_img = 0x7f0801b8;

  public static final int ic_create_dir = 0x7f0801b9;

  public static final int ic_crop_edge = 0x7f0801ba;

  public static final int ic_crop_flag = 0x7f0801bb;

  public static final int ic_crop_flag_unenable = 0x7f0801bc;

  public static final int ic_dialog_black_close = 0x7f0801be;

  public static final int ic_dialog_language_close = 0x7f0801c0;

  public static final int ic_dialog_save_large_pic = 0x7f0801c1;

  public static final int ic_dialog_save_pic = 0x7f0801c2;

  public static final int ic_dir_more = 0x7f0801c3;

  public static final int ic_dir_num_tag = 0x7f0801c4;

  public static final int ic_document_delete = 0x7f0801c7;

  public static final int ic_document_dialog_close = 0x7f0801c8;

  public static final int ic_document_dir = 0x7f0801c9;

  public static final int ic_document_edit_search = 0x7f0801ca;

  public static final int ic_document_grid_layout_manager = 0x7f0801cb;

  public static final int ic_document_grid_num = 0x7f0801cc;

  public static final int ic_document_item_normal = 0x7f0801cd;

  public static final int ic_document_item_selected = 0x7f0801ce;

  public static final int ic_document_linear_layout_manager = 0x7f0801cf;

  public static final int ic_document_move = 0x7f0801d0;

  public static final int ic_document_num = 0x7f0801d1;

  public static final int ic_document_rename = 0x7f0801d2;

  public static final int ic_document_search = 0x7f0801d3;

  public static final int ic_document_share = 0x7f0801d4;

  public static final int ic_document_share_unenable = 0x7f0801d5;

  public static final int ic_document_sort_tag = 0x7f0801d6;

  public static final int ic_edit_flag = 0x7f0801d8;

  /**
   * The four ic_erase_dialog_pic_ entries take 0x1d9 to 0x1dc and the four ic_erase_example_pic_
   * entries follow at 0x1dd to 0x1e0. In both sets the suffix order 1 to 4 matches the value
   * order. Picking by index can map suffix n to the nth field of its set, but not to arithmetic on
   * the raw values.
   */
  public static final int ic_erase_dialog_pic_1 = 0x7f0801d9;

  public static final int ic_erase_dialog_pic_2 = 0x7f0801da;

  public static final int ic_erase_dialog_pic_3 = 0x7f0801db;

  public static final int ic_erase_dialog_pic_4 = 0x7f0801dc;

  public static final int ic_erase_example_pic_1 = 0x7f0801dd;

  public static final int ic_erase_example_pic_2 = 0x7f0801de;

  public static final int ic_erase_example_pic_3 = 0x7f0801df;

  public static final int ic_erase_example_pic_4 = 0x7f0801e0;

  public static final int ic_excel = 0x7f0801e1;

  public static final int ic_exprot_pdf_flag = 0x7f0801e9;

  public static final int ic_eye_close = 0x7f0801ea;

  public static final int ic_eye_open = 0x7f0801eb;

  public static final int ic_filter = 0x7f0801f1;

  public static final int ic_get_text = 0x7f0801f3;

  public static final int ic_gray_close = 0x7f0801f4;

  public static final int ic_guide_dialog_close = 0x7f0801f5;

  public static final int ic_home_file_sacnner = 0x7f0801f6;

  public static final int ic_home_text_scanner = 0x7f0801f7;

  public static final int ic_home_vip = 0x7f0801f8;

  public static final int ic_language_black_down_arrow = 0x7f0801fb;

  public static final int ic_language_down_arrow = 0x7f0801fc;

  public static final int ic_language_exchange = 0x7f0801fd;

  public static final int ic_multi_scan_add_flag = 0x7f080206;

  public static final int ic_multi_scan_delete_flag = 0x7f080207;

  public static final int ic_multi_scan_replace_flag = 0x7f080208;

  public static final int ic_next_btn = 0x7f080209;

  public static final int ic_notifications_flag = 0x7f08020a;

  public static final int ic_online_custom_close = 0x7f08020d;

  public static final int ic_online_dialog_btn_bg = 0x7f08020e;

  public static final int ic_origin_img = 0x7f08020f;

  public static final int ic_pdf = 0x7f080229;

  public static final int ic_pearl = 0x7f08022a;

  public static final int ic_person = 0x7f08022b;

  public static final int ic_preview_album = 0x7f080233;

  public static final int ic_pvc = 0x7f080238;

  public static final int ic_re_take_photo_flag = 0x7f080239;

  public static final int ic_re_take_photo_flag_unenable = 0x7f08023a;

  public static final int ic_rebar = 0x7f08023b;

  /**
   * ic_redo, ic_redo_disable and ic_redo_enable hold three separate values, 0x23c, 0x23d and
   * 0x23e. The bare name is its own entry and is not an alias for either suffixed one. The same
   * three-way split appears for ic_undo at 0x277 to 0x279.
   */
  public static final int ic_redo = 0x7f08023c;

  public static final int ic_redo_disable = 0x7f08023d;

  public static final int ic_redo_enable = 0x7f08023e;

  public static final int ic_retouch_download = 0x7f080241;

  public static final int ic_retouch_erase_disable = 0x7f080242;

  public static final int ic_retouch_erase_enable = 0x7f080243;

  public static final int ic_retouch_paint = 0x7f080244;

  public static final int ic_retouch_recover_disable = 0x7f080245;

  public static final int ic_retouch_recover_enable = 0x7f080246;

  public static final int ic_retouch_undownload = 0x7f080247;

  public static final int ic_rotate_flag = 0x7f080248;

  public static final int ic_round_log = 0x7f080249;

  public static final int ic_save_large_pic = 0x7f08024a;

  public static final int ic_save_pic = 0x7f08024b;

  public static final int ic_save_pic_flag = 0x7f08024c;

  public static final int ic_scanner_take_photo = 0x7f08024d;

  public static final int ic_seek_bar_thumb = 0x7f08024f;

  public static final int ic_selected_black_tick = 0x7f080250;

  public static final int ic_selected_white_tick = 0x7f080251;

  public static final int ic_setting_right_arrow = 0x7f080252;

  public static final int ic_shadow_white_bg = 0x7f080253;

  public static final int ic_share_dis_enable = 0x7f080254;

  public static final int ic_share_item_normal = 0x7f080255;

  public static final int ic_share_item_selected = 0x7f080256;

  public static final int ic_small_down_flag = 0x7f080257;

  public static final int ic_sort_dialog_close = 0x7f080258;

  public static final int ic_sort_selected = 0x7f080259;

  public static final int ic_square_log = 0x7f08025a;

  public static final int ic_square_tube = 0x7f08025b;

  public static final int ic_steel_tube = 0x7f08025c;

  /**
   * The tab icons form three normal/selected pairs in one unbroken run from 0x268 to 0x26d,
   * covering document, home and setting. Within each pair the _normal entry is one less than its
   * _selected partner.
   */
  public static final int ic_tab_document_normal = 0x7f080268;

  public static final int ic_tab_document_selected = 0x7f080269;

  public static final int ic_tab_home_normal = 0x7f08026a;

  public static final int ic_tab_home_selected = 0x7f08026b;

  public static final int ic_tab_setting_normal = 0x7f08026c;

  public static final int ic_tab_setting_selected = 0x7f08026d;

  public static final int ic_text_share_flag = 0x7f08026e;

  public static final int ic_text_show_down = 0x7f08026f;

  public static final int ic_text_show_up = 0x7f080270;

  public static final int ic_to_pdf = 0x7f080272;

  public static final int ic_to_word_flag = 0x7f080273;

  public static final int ic_translate_flag = 0x7f080274;

  public static final int ic_translate_result_copy = 0x7f080275;

  public static final int ic_typesetting = 0x7f080276;

  public static final int ic_undo = 0x7f080277;

  public static final int ic_undo_disable = 0x7f080278;

  public static final int ic_undo_enable = 0x7f080279;

  public static final int ic_upgrade_vip = 0x7f08027a;

  public static final int ic_user_head_img = 0x7f08027b;

  public static final int ic_user_next = 0x7f08027c;

  public static final int ic_welding_rod = 0x7f080282;

  public static final int ic_wheel_buckle = 0x7f080283;

  /**
   * The icon_ prefix begins here at 0x284, right after ic_wheel_buckle at 0x283. Plain byte
   * ordering puts "ic_" before "icon" because the underscore sorts below the letter o, so all ic_
   * fields come before all icon_ fields.
   */
  public static final int icon_back_operator_img = 0x7f080284;

  public static final int icon_bank_card_img = 0x7f080287;

  public static final int icon_bottom_top_shadow_img = 0x7f080288;

  public static final int icon_camera_help_img = 0x7f080289;

  public static final int icon_camera_overturn_img = 0x7f08028a;

  public static final int icon_card_emblem_img = 0x7f08028b;

  public static final int icon_card_person_img = 0x7f08028c;

  public static final int icon_dialog_language_search = 0x7f08028f;

  public static final int icon_down_arrow = 0x7f080290;

  public static final int icon_driver_headicon = 0x7f080291;

  public static final int icon_folder_selected = 0x7f080294;

  public static final int icon_home_ai_eraser = 0x7f080295;

  public static final int icon_home_anim_scan_img = 0x7f080296;

  public static final int icon_home_botany_scan_img = 0x7f080297;

  public static final int icon_home_bottom_scan_img = 0x7f080298;

  public static final int icon_home_bottom_top_img = 0x7f080299;

  public static final int icon_home_card_scan_img = 0x7f08029a;

  public static final int icon_home_cuisine_scan_img = 0x7f08029b;

  public static final int icon_home_excel_scan_img = 0x7f08029c;

  public static final int icon_home_file_scan_img = 0x7f08029d;

  public static final int icon_home_operate_camera_translate = 0x7f08029e;

  public static final int icon_home_operate_num_scan_img = 0x7f08029f;

  public static final int icon_home_plan_help = 0x7f0802a0;

  public static final int icon_home_range_logo = 0x7f0802a1;

  public static final int icon_home_recognize_scan_img = 0x7f0802a2;

  public static final int icon_home_stuff_scan_img = 0x7f0802a3;

  public static final int icon_home_text_scan_img = 0x7f0802a4;

  public static final int icon_lang_arrow_bottom_img = 0x7f0802a7;

  public static final int icon_language_dialog_search_clean = 0x7f0802a8;

  public static final int icon_open_vip_next = 0x7f0802aa;

  /**
   * icon_page_next_enable and icon_page_next_unenable (0x2ab, 0x2ac) and the matching pre pair
   * (0x2ad, 0x2ae) are four separate constants. The selector_page_num_next and
   * selector_page_num_pre fields further down are different entries again, at 0x35e and 0x35f.
   */
  public static final int icon_page_next_enable = 0x7f0802ab;

  public static final int icon_page_next_unenable = 0x7f0802ac;

  public static final int icon_page_pre_enable = 0x7f0802ad;

  public static final int icon_page_pre_unenable = 0x7f0802ae;

  public static final int icon_person_card_img = 0x7f0802b1;

  public static final int icon_preview_finish_img = 0x7f0802b5;

  public static final int icon_search_empty = 0x7f0802b6;

  public static final int icon_search_net_error = 0x7f0802b7;

  public static final int icon_sel_all_dis_enable_img = 0x7f0802b8;

  public static final int icon_sel_all_img = 0x7f0802b9;

  public static final int icon_sel_no_all_img = 0x7f0802ba;

  public static final int icon_setting_top_bg = 0x7f0802bb;

  public static final int icon_share_img = 0x7f0802bc;

  public static final int icon_swipe_lang_img = 0x7f0802bd;

  public static final int icon_vip_flag = 0x7f0802bf;

  public static final int icon_white_back_img = 0x7f0802c4;

  public static final int img_had_no_document = 0x7f0802cd;

  public static final int img_home_file_scanner = 0x7f0802ce;

  public static final int img_home_text_scanner = 0x7f0802cf;

  public static final int img_range_permissions_bg = 0x7f0802d1;

  public static final int l = 0x7f0802d5;

  /**
   * redo_cannot is 0x342, while the field just before it sits at 0x2d5, a skip of 109. redo_cannot
   * and undo_cannot end up far apart, at 0x342 and 0x3c8, because ordering is by the full name
   * rather than by any pairing of meaning.
   */
  public static final int redo_cannot = 0x7f080342;

  public static final int retouch_erase = 0x7f080344;

  public static final int retouch_erase_disable = 0x7f080345;

  public static final int retouch_erase_highlight = 0x7f080346;

  public static final int retouch_paint = 0x7f080347;

  public static final int retouch_paint_disable = 0x7f080348;

  public static final int retouch_paint_highlight = 0x7f080349;

  /**
   * retouch_ratio, retouch_ratio_icon and retouch_ratio_press are three distinct consecutive
   * values, 0x34a to 0x34c. Code that needs both a normal and a pressed form must reference each
   * field by name.
   */
  public static final int retouch_ratio = 0x7f08034a;

  public static final int retouch_ratio_icon = 0x7f08034b;

  public static final int retouch_ratio_press = 0x7f08034c;

  public static final int retouch_seekbar_point = 0x7f08034d;

  public static final int scan_bg_language_edit = 0x7f08034e;

  public static final int scan_main_input_cursor_bg = 0x7f08034f;

  public static final int scanner_blue_color_bg_10 = 0x7f080350;

  public static final int scanner_ededed_color_bg_10 = 0x7f080351;

  public static final int scanner_finish_bt_bg = 0x7f080352;

  public static final int scanner_write_bg_10 = 0x7f080353;

  public static final int scanner_write_bg_12 = 0x7f080354;

  public static final int scanner_write_bg_16 = 0x7f080355;

  public static final int scanner_write_bg_8 = 0x7f080356;

  /**
   * The sel_ entries skip 0x359: sel_choice_state is 0x358 and sel_recognition_copy_state is
   * 0x35a. Iterating by incrementing an ID would hit a value with no field here.
   */
  public static final int sel_all_bg_state = 0x7f080357;

  public static final int sel_choice_state = 0x7f080358;

  public static final int sel_recognition_copy_state = 0x7f08035a;

  public static final int sel_recognition_share_state = 0x7f08035b;

  public static final int sel_selection_state = 0x7f08035c;

  public static final int sel_take_photo_state = 0x7f08035d;

  public static final int selector_page_num_next = 0x7f08035e;

  public static final int selector_page_num_pre = 0x7f08035f;

  public static final int shape_0660fc_radius10 = 0x7f080360;

  public static final int shape_0660fc_radius6 = 0x7f080361;

  public static final int shape_0660fc_radius_4 = 0x7f080362;

  public static final int shape_330660fc_stroke_0660fc_radius4 = 0x7f080363;

  public static final int shape_camera_card_item_text_selected = 0x7f080365;

  public static final int shape_camera_card_item_text_unselect = 0x7f080366;

  public static final int shape_card_filter_selected = 0x7f080367;

  public static final int shape_card_filter_unselect = 0x7f080368;

  public static final int shape_card_layout_selected = 0x7f080369;

  /**
   * The six shape_circle_ constants run from 0x36a to 0x36f in name order: black, blue, green,
   * orange, pink, white.
   */
  public static final int shape_circle_black = 0x7f08036a;

  public static final int shape_circle_blue = 0x7f08036b;

  public static final int shape_circle_green = 0x7f08036c;

  public static final int shape_circle_orange = 0x7f08036d;

  public static final int shape_circle_pink = 0x7f08036e;

  public static final int shape_circle_white = 0x7f08036f;

  public static final int shape_confirm_dialog_bg = 0x7f080372;

  public static final int shape_create_dir_unable_btn_bg = 0x7f080373;

  public static final int shape_f5f5f5_radius10 = 0x7f080374;

  public static final int shape_f5f5f5_radius4 = 0x7f080376;

  public static final int shape_helf_r10_b3000000 = 0x7f080377;

  public static final int shape_home_range_radius10 = 0x7f080378;

  public static final int shape_indicator_yellow_bg = 0x7f080379;

  public static final int shape_item_model_selected = 0x7f08037a;

  public static final int shape_mask_radius_4 = 0x7f08037b;

  public static final int shape_r20_solid_white = 0x7f080380;

  public static final int shape_radius2_90bdfc = 0x7f080383;

  public static final int shape_radius2_d8d8d8 = 0x7f080384;

  public static final int shape_radius4_f5f5f5 = 0x7f080385;

  public static final int shape_rect10_ededed = 0x7f080386;

  public static final int shape_rect10_f8f8f8 = 0x7f080387;

  public static final int shape_scan_btn_bg = 0x7f080388;

  public static final int shape_scan_btn_unenable_bg = 0x7f080389;

  public static final int shape_scan_result_text_bg = 0x7f08038a;

  public static final int shape_set_vip_bg = 0x7f08038d;

  public static final int shape_stroke_trans_bg_radius16 = 0x7f08038e;

  public static final int shape_toast_bg = 0x7f08038f;

  public static final int shape_trans_black_radius9 = 0x7f080391;

  public static final int shape_white_bg_10 = 0x7f080392;

  public static final int shape_white_bg_12 = 0x7f080393;

  public static final int shape_white_bg_16 = 0x7f080394;

  public static final int shape_white_radius14 = 0x7f080395;

  public static final int shape_white_top_radius14 = 0x7f080396;

  /**
   * The sl_ group runs from 0x398 to 0x39e. sle_recognition_choice_bg follows at 0x39f because
   * "sl_" sorts before "sle" for the same underscore-before-letter reason.
   */
  public static final int sl_bg_camera_card_item_text = 0x7f080398;

  public static final int sl_card_filter = 0x7f080399;

  public static final int sl_card_layout_inner = 0x7f08039a;

  public static final int sl_card_layout_outline = 0x7f08039b;

  public static final int sl_retouch_download = 0x7f08039c;

  public static final int sl_retouch_erase = 0x7f08039d;

  public static final int sl_retouch_erase_recover = 0x7f08039e;

  public static final int sle_recognition_choice_bg = 0x7f08039f;

  public static final int splash_app_logo = 0x7f0803a0;

  public static final int splash_app_screen = 0x7f0803a1;

  public static final int text_flow = 0x7f0803a7;

  public static final int ts_language_dialog_bg = 0x7f0803aa;

  public static final int undo_cannot = 0x7f0803c8;

  public static final int update_dlg_bg = 0x7f0803c9;

  /**
   * update_dlg_btn (0x3ca), update_dlg_btn_ (0x3cb) and update_dlg_btn_pressed (0x3cc) are three
   * different fields. Dropping or adding the trailing underscore silently selects a neighbouring
   * constant rather than failing to compile.
   */
  public static final int update_dlg_btn = 0x7f0803ca;

  public static final int update_dlg_btn_ = 0x7f0803cb;

  /**
   * This is the highest value in the class, 0x7f0803cc, which is 2131231692 in decimal: 2131230720
   * plus 0x3cc, or 972. From a_b at 0x28 to here the low bits span 932 values, more than there are
   * fields, because of the gaps.
   */
  public static final int update_dlg_btn_pressed = 0x7f0803cc;

  /**
   * A private, empty constructor means no code outside this class can create an instance. All
   * access goes through the static fields above.
   */
  private R$drawable() {
  }
}
