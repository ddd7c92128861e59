/*
 * Connects the seek bar of a BeautifySeekLayout to an OnProgressChangedListener. The constructor
 * sets the range to 0–100 and applies the starting progress, then adds a range callback to the
 * bar's listener list and installs this object as its touch listener. A range change calls update
 * when isUp is true and otherwise calls stopUpdate without drag end. A drag end, or a touch
 * ACTION_UP on the bar, calls stopUpdate with drag end set.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.actionlib;

import android.view.MotionEvent;
import android.view.View;

import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.BeautifySeekLayout;
import com.telrifen.cjsbds.ixrozo.retouch.photo.view.TwoWaysRangeSeekBar;

import java.util.ArrayList;

public class SeekBarAction extends Action implements View.OnTouchListener {
    public final OnProgressChangedListener listener;
    public final TwoWaysRangeSeekBar seekBar;

    public SeekBarAction(BeautifySeekLayout menuLayout, OnProgressChangedListener listener, int progress) {
        this.listener = listener;
        seekBar = menuLayout.getSeekBar();
        seekBar.setMax(100);
        seekBar.setProgress(progress);
        TwoWaysRangeSeekBar.OnRangeSeekBarChangeListener rangeSeekBarChangeListener = new TwoWaysRangeSeekBar.OnRangeSeekBarChangeListener() {

            @Override
            public void onRangeChanged(int mProgress, boolean isUp) {
                if (listener == null) {
                    return;
                }
                // StackOverflowError from the listener is caught and printed, so the seek bar
                // keeps running.
                try {
                    if (isUp) {
                        listener.update(mProgress);
                    } else {
                        listener.stopUpdate(mProgress, false);
                    }
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDragEnd(int mProgress) {
                if (listener == null) {
                    return;
                }
                listener.stopUpdate(mProgress, true);
            }
        };
        ArrayList listeners = seekBar.listeners;
        if (!listeners.contains(rangeSeekBarChangeListener)) {
            listeners.add(rangeSeekBarChangeListener);
        }
        seekBar.setOnTouchListener(this);


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == seekBar.getId()) {
            // Returning true on ACTION_UP consumes the event, so the bar's own touch handling
            // never sees the release. The current progress is reported as the end of the drag and
            // then set on the bar again.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (listener == null) {
                    return true;
                }
                int value = seekBar.getProgress();
                listener.stopUpdate(value, true);
                seekBar.setProgress(value);
                return true;
            }
            // Returning false for other actions lets the seek bar handle down and move itself.
            return false;
        }
        return false;
    }


    /**
     * The first method gets values from range changes flagged isUp; the second gets values from
     * ends or other changes, with isDragEnd true for finished drags.
     */
    public interface OnProgressChangedListener {
        void update(int progressValue);

        void stopUpdate(int progressValue, boolean isDragEnd);
    }
}
