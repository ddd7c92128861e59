/*
 * Holds named int constants, one per dimension entry, in a final class that cannot be
 * instantiated. Values rise in declaration order and are distinct, so each maps back to a single
 * name. Being static final ints with constant initialisers, they are inlined into any referencing
 * class at compile time.
 */
package com.media.picker;

public final class R$dimen {
    public static final int home_navigation_height =
        2131165462;

    public static final int kit_dp_12 = 2131165468;

    public static final int kit_dp_14 = 2131165469;

    public static final int kit_dp_17 = 2131165470;

    public static final int kit_dp_2 = 2131165471;

    public static final int kit_dp_36 = 2131165472;

    public static final int kit_dp_48 = 2131165473;

    public static final int mp_back_size = 2131165900;

    /**
     * Names such as mp_dp_1 only label the entry; the stored int is an identifier, not the size
     * itself, so it must be resolved before being used as a measurement.
     */
    public static final int mp_dp_1 = 2131165901;

    public static final int mp_dp_10 = 2131165902;

    public static final int mp_dp_12 = 2131165903;

    public static final int mp_dp_1280 = 2131165904;

    public static final int mp_dp_13 = 2131165905;

    public static final int mp_dp_14 = 2131165906;

    public static final int mp_dp_140 =
        2131165907;

    public static final int mp_dp_150 = 2131165908;

    public static final int mp_dp_16 = 2131165909;

    public static final int mp_dp_17 = 2131165910;

    public static final int mp_dp_18 = 2131165911;

    public static final int mp_dp_2 = 2131165912;

    public static final int mp_dp_30 = 2131165913;

    public static final int mp_dp_320 = 2131165914;

    public static final int mp_dp_34 = 2131165915;

    public static final int mp_dp_4 = 2131165916;

    public static final int mp_dp_58 = 2131165917;

    public static final int mp_dp_6 = 2131165918;

    public static final int mp_dp_60 = 2131165919;

    public static final int mp_dp_8 = 2131165920;

    public static final int mp_folder_text_min_width =
        2131165921;

    public static final int mp_folder_text_size =
        2131165922;

    public static final int status_bar_default_height =
        2131166311;

    public static final int tool_bar_height = 2131166425;

    public static final int tool_bar_height_large =
        2131166426;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private R$dimen() {
    }
}
