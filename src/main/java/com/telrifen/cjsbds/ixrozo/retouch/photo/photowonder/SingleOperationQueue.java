package com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder;

import android.graphics.Bitmap;

import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.LayoutController;

import java.util.ArrayList;

/**
 * Short history of the picture during one effect (a state per finished stroke): {@link #push}
 * keeps a copy, {@link #clear} drops them all.
 */
public class SingleOperationQueue {
    public int position;
    public int count;
    public ArrayList<Bitmap> checkPoints;
    public Object lock;
    public LayoutController layoutController;

    public void push(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        synchronized (lock) {
            while (checkPoints.size() > position + 1) {
                checkPoints.remove(checkPoints.size() - 1);
            }
            checkPoints.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
            position = checkPoints.size() - 1;
            count = checkPoints.size();
        }
    }

    public void clear() {
        synchronized (lock) {
            checkPoints.clear();
            position = -1;
            count = 0;
        }
    }
}
