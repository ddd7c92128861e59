/*
 * Pairs attribute arrays with index constants: each int[] lists the attribute IDs of one
 * styleable, and each Name_attribute constant gives that attribute's position in the array.
 */
package com.telrifen.app;

public final class R$styleable {
    public static final int AIToolBar_toolbar_bg = 0;
    public static final int FontTextView_useFontName = 0;
    public static final int pickerview_wheelview_dividerColor = 0;
    public static final int pickerview_wheelview_dividerWidth = 1;
    public static final int pickerview_wheelview_gravity = 2;
    public static final int pickerview_wheelview_lineSpacingMultiplier = 3;
    public static final int pickerview_wheelview_textColorCenter = 4;
    public static final int pickerview_wheelview_textColorOut = 5;
    /**
     * For example, pickerview_wheelview_textSize is 6, which selects pickerview[6], the value
     * 2130904378.
     */
    public static final int pickerview_wheelview_textSize = 6;
    /**
     * Unlike the index constants, these arrays are built when the class initializes, and any code
     * can overwrite their elements.
     */
    public static final int[] AIToolBar = {2130904302};
    public static final int[] FontTextView = {2130904353};
    public static final int[] pickerview = {2130904372, 2130904373, 2130904374, 2130904375, 2130904376, 2130904377,
            2130904378};

    private R$styleable() {}
}
