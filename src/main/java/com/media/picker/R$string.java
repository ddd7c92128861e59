/*
 * Holds named int constants, one per string entry, each distinct and in rising order. The values
 * are identifiers, not text, and are inlined into callers as compile-time constants.
 */
package com.media.picker;

public final class R$string {
    public static final int mp_string_all_picture =
        2131951963;

    public static final int mp_string_camera =
        2131951964;

    public static final int mp_string_media_count =
        2131951965;

    public static final int mp_string_pictures =
        2131951966;

    public static final int mp_string_screenshots =
        2131951967;

    public static final int string_limit_hint = 2131952636;

    public static final int string_select_done = 2131952710;

    public static final int string_select_image_advices =
        2131952711;

    public static final int string_select_image_size_limit =
        2131952712;

    /**
     * The private constructor blocks instantiation.
     */
    private R$string() {
    }
}
