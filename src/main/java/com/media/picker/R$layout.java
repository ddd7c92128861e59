/*
 * Holds named int constants, one per layout entry, each distinct and rising in declaration order.
 * They are compile-time constants, so referencing classes carry copies of the values.
 */
package com.media.picker;

public final class R$layout {
    public static final int activity_media_picker =
        2131492902;

    public static final int activity_preview_image_media =
        2131492910;

    public static final int fragment_image_media =
        2131493037;

    public static final int fragment_preview_image_media =
        2131493042;

    public static final int layout_image_media_item =
        2131493092;

    public static final int layout_media_folder_item =
        2131493093;

    public static final int layout_media_folder_popup_window =
        2131493094;

    public static final int layout_preview_item =
        2131493097;

    public static final int layout_select_gallery_item =
        2131493100;

    /**
     * The private constructor stops anyone from creating an instance.
     */
    private R$layout() {
    }
}
