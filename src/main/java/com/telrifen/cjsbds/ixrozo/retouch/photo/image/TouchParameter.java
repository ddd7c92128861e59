/*
 * Snapshot of one touch event, built by ScreenControl.onTouch and read by handleTouch: the pointer
 * count, whether a pointer lifted, and new MyPoint objects for the first two positions.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.image;

public class TouchParameter {

    public final int pointerCount;
    public final MyPoint firstPoint;
    public final MyPoint secondPoint;
    public final Boolean isUp;

    public TouchParameter(int pointerCount, MyPoint firstPoint, MyPoint secondPoint, Boolean isUp) {
        this.pointerCount = pointerCount;
        this.isUp = isUp;
        this.firstPoint = new MyPoint(firstPoint);
        this.secondPoint = new MyPoint(secondPoint);
    }
}
