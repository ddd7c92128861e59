/*
 * Holds named int constants, one per drawable entry, each distinct and rising in declaration
 * order. As compile-time constants they are copied into callers, so editing one here leaves old
 * values in code that is not recompiled.
 */
package com.media.picker;

public final class R$drawable {
    public static final int bg_black = 2131230932;

    public static final int ic_back_black =
        2131231103;

    public static final int ic_folder_arrow =
        2131231218;

    public static final int ic_image_select_bottom_bg =
        2131231225;

    public static final int mp_confirm_bg =
        2131231467;

    public static final int mp_ic_arrow_right =
        2131231468;

    public static final int mp_ic_delete =
        2131231469;

    public static final int mp_ic_selected =
        2131231470;

    public static final int mp_ic_unselect =
        2131231471;

    public static final int mp_ic_white_back =
        2131231472;

    public static final int mp_selector =
        2131231473;

    public static final int placeholder_grey_color =
        2131231550;

    public static final int popup_window_media_folder_bg =
        2131231551;

    public static final int preview_image_top_shadow_bg =
        2131231552;

    /**
     * The private constructor blocks instantiation; the class is only a namespace for constants.
     */
    private R$drawable() {
    }
}
