package com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder;

import android.graphics.Bitmap;

import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.LayoutController;

import java.util.ArrayList;

/**
 * Undo/redo history of the picture: the check points up to {@link #count}, with {@link #position}
 * at the one shown. Adding a check point drops the states after the shown one.
 */
public class OperationQueue {
    public int position;
    public int count;
    public ArrayList<CheckPoint> checkPoints;
    public LayoutController layoutController;

    public void addCheckPoint(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        while (checkPoints.size() > position + 1) {
            checkPoints.remove(checkPoints.size() - 1).delete();
        }
        checkPoints.add(new CheckPoint(bitmap, layoutController.screenControl));
        position = checkPoints.size() - 1;
        count = checkPoints.size();
    }

    public CheckPoint currentCheckPoint() {
        if (position < 0 || position >= checkPoints.size()) {
            return null;
        }
        return checkPoints.get(position);
    }

    public Boolean canUndo() {
        return position > 0;
    }

    public Boolean canRedo() {
        return position < count - 1;
    }
}
