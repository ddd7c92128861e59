/*
 * Seven color resource IDs at indexes 0 to 6, kept in a fixed order so that an index picks one
 * color.
 */
package com.telrifen.cjsbds.ixrozo.translate.dialog;

import com.telrifen.cjsbds.R;

public abstract class ImgPlaceColor {
    public static final int[] colorResIds = {R.color.trans_place_color_0, R.color.trans_place_color_1, R.color.trans_place_color_2, 
    	    R.color.trans_place_color_3, R.color.trans_place_color_4, R.color.trans_place_color_5, R.color.trans_place_color_6 };
}
