/*
 * A labelled slider row that shows the current slider value as text beside a DegreeBarLayout. A
 * listener created in the constructor writes each progress value into valueText. It must stay
 * registered on whichever seek bar the degree bar is showing, so switching the bar type
 * re-registers it, and a contains check keeps it from being added twice to the same bar.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.retouch.photo.view.TwoWaysRangeSeekBar;

import java.util.ArrayList;

public class BeautifySeekLayout extends SeekBarLayout {

    public final TextView label;
    public final DegreeBarLayout degreeBar;
    public final TextView valueText;
    public final Button button;
    private TwoWaysRangeSeekBar.OnRangeSeekBarChangeListener valueListener;

    public BeautifySeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflate = LayoutInflater.from(context).inflate(R.layout.beautify_seekbar_layout, this);
        this.label = inflate.findViewById(R.id.tv_beautify_label);
        this.degreeBar = inflate.findViewById(R.id.beautifybar_degree);
        this.valueText = inflate.findViewById(R.id.tv_seekbar_value);

        // Only progress changes are shown; the end of a drag needs no handling here.
        TwoWaysRangeSeekBar.OnRangeSeekBarChangeListener listener = new TwoWaysRangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeChanged(int progress, boolean fromUser) {
                BeautifySeekLayout.this.valueText.setText(String.valueOf(progress));
            }

            @Override
            public void onDragEnd(int value) {

            }
        };
        this.valueListener = listener;
        ArrayList listeners = this.degreeBar.seekBar.listeners;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Starts in single mode, which points this layout's seekBar at the degree bar's active
        // bar.
        setSeekbarType(false);
        this.button = inflate.findViewById(R.id.action_button);
    }

    public Button getButton() {
        return this.button;
    }

    public DegreeBarLayout getSeekBarLayout() {
        return this.degreeBar;
    }


    /**
     * A resource id of 0 hides the label instead of setting its text.
     */
    public void setBeautifyLabel(int labelRes) {
        TextView textView = this.label;
        if (labelRes != 0) {
            textView.setText(labelRes);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }


    /**
     * The degree bar swaps which seek bar is visible, so this layout's seekBar is re-read from it
     * afterwards. The value listener is then added to the newly active bar if it is missing.
     */
    public void setSeekbarType(boolean dualMode) {
        DegreeBarLayout degreeBarLayout = this.degreeBar;
        if (dualMode) {
            degreeBarLayout.setType(true);
            this.seekBar = degreeBarLayout.getSeekBar();
        } else {
            degreeBarLayout.setType(false);
            this.seekBar = degreeBarLayout.getSeekBar();
        }
        ArrayList listeners = degreeBarLayout.seekBar.listeners;
        if (!listeners.contains(this.valueListener)) {
            listeners.add(this.valueListener);
        }
    }
}
