/*
 * Lists style and theme resource IDs as int constants that code passes where a style ID is
 * expected, such as a Dialog constructor's theme argument or setTheme. As with the other resource
 * holders, the values are inlined at compile time and the private constructor blocks
 * instantiation.
 */
package com.telrifen.cjsbds;

public final class R$style {
    public static final int AppDialog = 2132017163;
    public static final int AppTheme = 2132017164;
    public static final int Base_Theme_IxrozoScanner = 2132017244;
    public static final int BeautifyText = 2132017454;
    public static final int Corner16 = 2132017462;
    public static final int CustomDialog = 2132017463;
    public static final int CustomLoginWarnDialogStyle = 2132017464;
    public static final int DialogBottomAnim = 2132017467;
    public static final int Dialog_loading = 2132017470;
    public static final int LanguageDialogStyle = 2132017473;
    public static final int LanguageDialogStyleWrapper = 2132017474;
    public static final int PermissionDecDialogStyle = 2132017502;
    public static final int PermissionXDefaultDialog = 2132017503;
    public static final int PostSplashScreenTheme = 2132017520;
    public static final int SplashAppTheme = 2132017601;
    public static final int TapPopupAnimation = 2132017608;
    public static final int Theme_AppCompat_Translucent_Splash = 2132017751;
    public static final int Theme_CustomDialog = 2132017752;
    public static final int circleImgStyle = 2132018351;
    public static final int roundedCorner4 = 2132018359;
    public static final int roundedCorner6 = 2132018360;
    public static final int topRoundedCorner4 = 2132018364;
    /**
     * Values rise strictly from 2132017163 to 2132018371 in uneven steps, so no style ID can be
     * derived from another by arithmetic.
     */
    public static final int update_dialog = 2132018371;

    private R$style() {
    }
}
