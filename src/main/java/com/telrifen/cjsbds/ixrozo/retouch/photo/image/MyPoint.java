/*
 * Holds a mutable 2D point and maps it through an Android Matrix, forward or inverse.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.image;

import android.graphics.Matrix;

public class MyPoint {
    public float x;
    public float y;

    public static float distance(MyPoint a, MyPoint b) {
        return (float) Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y));
    }

    public MyPoint() {
        this.x = 0;
        this.y = 0;
    }

    public MyPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Double inputs are narrowed to float.
     */
    public MyPoint(double x, double y) {
        this.x = (float) x;
        this.y = (float) y;
    }

    public MyPoint(MyPoint a) {
        this.x = a.x;
        this.y = a.y;
    }

    /**
     * <br>功能简述:某点根据Matrix获得新点位置
     */
    public final MyPoint transform(Matrix m) {
        float[] values = new float[9];
        m.getValues(values);
        // Uses only the first two matrix rows, so any perspective terms are ignored.
        return new MyPoint(values[0] * this.x + values[1] * this.y + values[2], values[3] * this.x + values[4] * this.y + values[5]);
    }

    public final MyPoint transformInverse(Matrix m) {
        Matrix tmp = new Matrix();
        // If m cannot be inverted, tmp stays identity and the point comes back unchanged.
        m.invert(tmp);
        return this.transform(tmp);
    }

    public final void set(MyPoint m) {
        this.x = m.x;
        this.y = m.y;
    }

    @Override
    public final String toString() {
        // Prints the two coordinates, each preceded by a space.
        return " " + x + " " + y;
    }

}
