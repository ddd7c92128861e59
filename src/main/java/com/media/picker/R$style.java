/*
 * Holds three named int constants for style entries in a non-instantiable final class.
 */
package com.media.picker;

public final class R$style {
    public static final int Base_Theme_MediaPicker =
        2132017276;

    public static final int MpRadiusDp6 = 2132017499;

    public static final int Theme_MediaPicker =
        2132017837;

    private R$style() {
    }
}
