/*
 * Base class for slider rows. It holds whichever TwoWaysRangeSeekBar a subclass currently marks as
 * active, and getSeekBar returns that field, which is null until a subclass assigns it.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.telrifen.cjsbds.ixrozo.retouch.photo.view.TwoWaysRangeSeekBar;

public abstract class SeekBarLayout extends RelativeLayout {
    public TwoWaysRangeSeekBar seekBar;

    public TwoWaysRangeSeekBar getSeekBar() {
        return this.seekBar;
    }

    public SeekBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
