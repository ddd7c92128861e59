/*
 * A slider row with an optional label, left and right icons and two seek bars in one inflated
 * layout, only one of which is visible at a time. XML attributes choose the label, whether the
 * dual bar starts active and which icon images to use. setType later swaps the visible bar and
 * repoints the inherited seekBar field, so callers must re-read getSeekBar after a switch.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrifen.cjsbds.R;

public class DegreeBarLayout extends SeekBarLayout {
    public final TextView labelText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public boolean isDualMode;

    public DegreeBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.degree_seekbar_layout, this);
        this.leftIcon = findViewById(R.id.iv_degreebar_left);
        this.rightIcon = findViewById(R.id.iv_degreebar_right);
        this.labelText = findViewById(R.id.tv_degreebar_label);
        // The default bar is active first; the dual bar replaces it below if the attribute asks
        // for it.
        this.seekBar = findViewById(R.id.tw_default_seekbar);
        this.seekBar.invalidate();
        this.seekBar.setVisibility(View.VISIBLE);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DegreeBar);
        setLabel(obtainStyledAttributes.getString(R.styleable.DegreeBar_labelname));
        boolean boolean1 = obtainStyledAttributes.getBoolean(R.styleable.DegreeBar_dual_seekbar, false);
        this.isDualMode = boolean1;
        if (boolean1) {
            this.seekBar.setVisibility(View.GONE);
            this.seekBar = findViewById(R.id.tw_dual_seekbar);
            this.seekBar.setVisibility(View.VISIBLE);
        }

        // Indices 3 and 2 of the DegreeBar styleable give the icon images. An id of 0 means none
        // was given and hides that icon.
        int leftIconResId = obtainStyledAttributes.getResourceId(3, 0);
        if (leftIconResId > 0) {
            this.leftIcon.setImageResource(leftIconResId);
        } else {
            this.leftIcon.setVisibility(View.GONE);
        }

        int rightIconResId = obtainStyledAttributes.getResourceId(2, 0);
        if (rightIconResId > 0) {
            this.rightIcon.setImageResource(rightIconResId);
        } else {
            this.rightIcon.setVisibility(View.GONE);
        }
        // The flag at index 0 sets the final visibility of both icons: true hides both, and false
        // shows both, including an icon hidden just above for lacking an image.
        if (obtainStyledAttributes.getBoolean(0, false)) {
            this.rightIcon.setVisibility(View.GONE);
            this.leftIcon.setVisibility(View.GONE);
        } else {
            this.rightIcon.setVisibility(View.VISIBLE);
            this.leftIcon.setVisibility(View.VISIBLE);
        }
        // The TypedArray is recycled after its last read.
        obtainStyledAttributes.recycle();
    }

    public void setLabel(String label) {
        // Null, empty or whitespace-only text hides the label.
        if (label != null && label.trim().length() != 0) {
            this.labelText.setVisibility(View.VISIBLE);
            this.labelText.setText(label);
        } else {
            this.labelText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when the mode is unchanged, so the visible bar is not swapped again.
     */
    public void setType(boolean dualMode) {
        if (dualMode == this.isDualMode) {
            return;
        }
        this.isDualMode = dualMode;
        if (dualMode) {
            this.seekBar.setVisibility(View.GONE);
            this.seekBar = findViewById(R.id.tw_dual_seekbar);
            this.seekBar.invalidate();
            this.seekBar.setVisibility(View.VISIBLE);
        } else {
            this.seekBar.setVisibility(View.GONE);
            this.seekBar = findViewById(R.id.tw_default_seekbar);
            this.seekBar.invalidate();
            this.seekBar.setVisibility(View.VISIBLE);
        }
    }

    public void setLabel(int labelRes) {
        // A resource id of 0 or less hides the label.
        if (labelRes > 0) {
            this.labelText.setVisibility(View.VISIBLE);
            this.labelText.setText(labelRes);
        } else {
            this.labelText.setVisibility(View.GONE);
        }
    }
}
