/*
 * Android style resource IDs as compile-time int constants. Underscores in names such as
 * Theme_AppCompat_Translucent_Splash stand for the dots in the XML style name.
 */
package com.telrifen.app;

public final class R$style {
    
    public static final int AppTheme = 2131951625;
    public static final int CommonDialogAnim = 2131951903;
    public static final int CustomDialog = 2131951904;
    public static final int PermissionXDefaultDialog = 2131951942;
    public static final int Theme_AppCompat_Translucent = 2131952171;
    public static final int Theme_AppCompat_Translucent_Splash = 2131952172;
    public static final int Theme_CustomDialog = 2131952173;

    private R$style() {
    }
}
