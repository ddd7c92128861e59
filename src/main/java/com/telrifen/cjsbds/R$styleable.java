/*
 * Pairs each custom view's attribute array with index constants so that a view can read its XML
 * attributes by position. A view passes an int[] such as DegreeBar to obtainStyledAttributes, and
 * the returned TypedArray holds one slot per array element in the same order; the matching
 * Name_attr constant is that slot's index, so DegreeBar_label = 1 reads the value for the second
 * ID, 2130969303. Each set of indices runs from 0 to the array length minus one, and each array
 * lists its IDs in rising order.
 */
package com.telrifen.cjsbds;

public final class R$styleable {
    public static final int AIToolBar_toolbar_bg = 0;
    /**
     * With one attribute the array has length 1, so index 0 is its only valid slot.
     */
    public static final int[] AIToolBar = {2130970080};
    public static final int DegreeBar_hide = 0;
    public static final int DegreeBar_label = 1;
    public static final int DegreeBar_minus = 2;
    public static final int DegreeBar_plus = 3;
    public static final int DegreeBar_small = 4;
    /**
     * The five indices 0 to 4 line up with these five IDs; reordering the array without
     * renumbering the constants would make each name read another attribute's value.
     */
    public static final int[] DegreeBar = {2130969212, 2130969303, 2130969525, 2130969672, 2130969850};
    public static final int FontTextView_useFontName = 0;
    public static final int[] FontTextView = {2130970150};
    public static final int HomeMenuLayout_bg_end_color = 0;
    public static final int HomeMenuLayout_bg_start_color = 1;
    public static final int HomeMenuLayout_home_menu_icon = 2;
    public static final int HomeMenuLayout_home_menu_info = 3;
    public static final int HomeMenuLayout_home_menu_title = 4;
    public static final int[] HomeMenuLayout = {2130968715, 2130968716, 2130969224, 2130969225, 2130969226};
    public static final int LetterIndicatorView_trans_indicatorBgColor = 0;
    public static final int LetterIndicatorView_trans_indicatorBubbleBgColor = 1;
    public static final int LetterIndicatorView_trans_indicatorBubbleBgRadius = 2;
    public static final int LetterIndicatorView_trans_indicatorBubbleDrawable = 3;
    public static final int LetterIndicatorView_trans_indicatorBubbleMargin = 4;
    public static final int LetterIndicatorView_trans_indicatorBubbleTextColor = 5;
    public static final int LetterIndicatorView_trans_indicatorBubbleTextSize = 6;
    public static final int LetterIndicatorView_trans_indicatorItemHeight = 7;
    public static final int LetterIndicatorView_trans_indicatorItemWidth = 8;
    public static final int LetterIndicatorView_trans_indicatorSelectedBgColor = 9;
    public static final int LetterIndicatorView_trans_indicatorSelectedBgRadius = 10;
    public static final int LetterIndicatorView_trans_indicatorSelectedTextColor = 11;
    public static final int LetterIndicatorView_trans_indicatorTextSize = 12;
    public static final int LetterIndicatorView_trans_indicatorUnselectedTextColor = 13;
    /**
     * Fourteen consecutive IDs, 2130970105 through 2130970118, are matched one to one by indices 0
     * to 13.
     */
    public static final int[] LetterIndicatorView = {2130970105, 2130970106, 2130970107, 2130970108, 2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114, 2130970115, 2130970116, 2130970117, 2130970118};
    public static final int TwoWaysRangeSeekBar_backgroundColor = 0;
    public static final int TwoWaysRangeSeekBar_backgroundType = 1;
    public static final int TwoWaysRangeSeekBar_bottomWayMax = 2;
    public static final int TwoWaysRangeSeekBar_circleRadius = 3;
    public static final int TwoWaysRangeSeekBar_defaultValue = 4;
    public static final int TwoWaysRangeSeekBar_endColor = 5;
    public static final int TwoWaysRangeSeekBar_leftWayMax = 6;
    public static final int TwoWaysRangeSeekBar_lineTypeColor = 7;
    public static final int TwoWaysRangeSeekBar_lineTypeWidth = 8;
    public static final int TwoWaysRangeSeekBar_orientation = 9;
    public static final int TwoWaysRangeSeekBar_pebackgroundImage = 10;
    public static final int TwoWaysRangeSeekBar_rightWayMax = 11;
    public static final int TwoWaysRangeSeekBar_sameColorCircle = 12;
    public static final int TwoWaysRangeSeekBar_startColor = 13;
    public static final int TwoWaysRangeSeekBar_startPoint = 14;
    public static final int TwoWaysRangeSeekBar_steps = 15;
    public static final int TwoWaysRangeSeekBar_thumb = 16;
    public static final int TwoWaysRangeSeekBar_thumbFillColor = 17;
    public static final int TwoWaysRangeSeekBar_topWayMax = 18;
    public static final int TwoWaysRangeSeekBar_unityStepsCircle = 19;
    /**
     * Twenty IDs for indices 0 to 19; TwoWaysRangeSeekBar_thumb = 16 selects 2130970028, the
     * seventeenth entry.
     */
    public static final int[] TwoWaysRangeSeekBar = {2130968667, 2130968677, 2130968730, 2130968817, 2130969004, 2130969065, 2130969394, 2130969402, 2130969403, 2130969605, 2130969637, 2130969782, 2130969789, 2130969872, 2130969881, 2130969895, 2130970028, 2130970031, 2130970087, 2130970145};
    public static final int pickerview_wheelview_dividerColor = 0;
    public static final int pickerview_wheelview_dividerWidth = 1;
    public static final int pickerview_wheelview_gravity = 2;
    public static final int pickerview_wheelview_lineSpacingMultiplier = 3;
    public static final int pickerview_wheelview_textColorCenter = 4;
    public static final int pickerview_wheelview_textColorOut = 5;
    public static final int pickerview_wheelview_textSize = 6;
    /**
     * Here the array name is lower case and its index constants add a wheelview_ segment, so
     * pickerview_wheelview_textSize = 6 reads the seventh ID, 2130970179; the full prefix of an
     * index constant, not the array name alone, identifies which array it indexes.
     */
    public static final int[] pickerview = {2130970173, 2130970174, 2130970175, 2130970176, 2130970177, 2130970178, 2130970179};

    private R$styleable() {
    }
}
