package com.telrifen.cjsbds.ixrozo.translate.dialog;

public abstract class ImgPlaceColor {
    /**
     * Seven resource ids, so valid indexes are 0 through 6.
     */
    public static final int[] colorResIds = {2131100757, 2131100758, 2131100759, 
    	    2131100760, 2131100761, 2131100762, 2131100763 };
}
