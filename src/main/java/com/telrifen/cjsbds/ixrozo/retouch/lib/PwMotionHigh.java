package com.telrifen.cjsbds.ixrozo.retouch.lib;

import android.view.MotionEvent;

public class PwMotionHigh extends PwMotion {

    @Override
    public final int getAction() {
        // Maps pointer up (pointer index 0 or 1) to ACTION_UP and pointer down (pointer index 0
        // or 1) to ACTION_DOWN. Other actions pass through unchanged.
        return this.event.getAction() != MotionEvent.ACTION_POINTER_UP && this.event.getAction() != MotionEvent.ACTION_POINTER_2_UP ?
                (this.event.getAction() != MotionEvent.ACTION_POINTER_DOWN && this.event.getAction() != MotionEvent.ACTION_POINTER_2_DOWN ? this.event.getAction() : MotionEvent.ACTION_DOWN) : MotionEvent.ACTION_UP;
    }

    @Override
    public final double getY(int pointerIndex) {
        return this.event.getY(pointerIndex);
    }


    @Override
    public final double getX(int pointerIndex) {
        return this.event.getX(pointerIndex);
    }
}
