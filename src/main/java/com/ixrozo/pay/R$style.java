/*
 * Maps style and theme resource names to int IDs, used where a dialog or screen theme is chosen;
 * the style attributes live in the resources, not in this class.
 */
package com.ixrozo.pay;

public final class R$style {
    public static final int BottomSheetDialog = 2132017455;

    public static final int CommonDialogAnim = 2132017461;

    public static final int CustomLoginWarnDialogStyle = 2132017464;

    public static final int CustomSubStyle = 2132017465;

    public static final int DialogAnim = 2132017466;

    public static final int DialogTheme = 2132017469;

    /**
     * Upper-case names sort first: HWLoginPageStyle (2132017471) comes before HonorLoginPageStyle
     * (2132017472), and lower-case bottomSheetStyleWrapper only at 2132018349, after
     * TranslateTheme (2132017956).
     */
    public static final int HWLoginPageStyle = 2132017471;

    public static final int HonorLoginPageStyle = 2132017472;

    public static final int LoginParentStyle = 2132017476;

    public static final int PayCustomDialog = 2132017500;

    public static final int Theme_CustomDialog = 2132017752;

    public static final int Theme_VideoRing = 2132017841;

    public static final int TranslateTheme = 2132017956;

    public static final int bottomSheetStyleWrapper = 2132018349;

    public static final int circle = 2132018350;

    public static final int dialogStyle = 2132018353;

    public static final int roundedCornerStyle = 2132018361;

    public static final int show_bottom_in_out = 2132018362;

    private R$style() {
    }
}
