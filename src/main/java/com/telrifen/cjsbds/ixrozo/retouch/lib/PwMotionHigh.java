package com.telrifen.cjsbds.ixrozo.retouch.lib;

public class PwMotionHigh extends PwMotion {

    @Override
    public final int getAction() {
        // Maps pointer up (6, or 262 for pointer index 1) to ACTION_UP and pointer down (5, or
        // 261) to ACTION_DOWN. Other actions pass through unchanged.
        return this.event.getAction() != 6 && this.event.getAction() != 262 ?
                (this.event.getAction() != 5 && this.event.getAction() != 261 ? this.event.getAction() : 0) : 1;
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
