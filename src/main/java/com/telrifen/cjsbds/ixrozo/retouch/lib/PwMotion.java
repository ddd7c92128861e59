/*
 * Abstract wrapper around a held MotionEvent; subclasses report its action and pointer
 * coordinates.
 */
package com.telrifen.cjsbds.ixrozo.retouch.lib;

import android.view.MotionEvent;

public abstract class PwMotion {
    public MotionEvent event = null;

    public abstract int getAction();

    public abstract double getX(int pointerIndex);

    public abstract double getY(int pointerIndex);
}
