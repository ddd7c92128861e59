/*
 * Base for images drawn through a matrix that maps image pixels into a view of viewWidth by
 * viewHeight. Subclasses supply how the view refreshes and how an outside matrix is applied.
 * clampMatrix pulls a panned image back so it does not drift too far out of its frame.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

public abstract class ImageControl {

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;

    public ImageView imageView;

    public Bitmap bitmap;

    public Matrix matrix;
    public Boolean canScale;
    public Boolean canRotate;
    public Boolean canTranslate;

    /**
     * <br>功能简述:正对指定ImageControl区域,裁剪拖动出界者,使其实现边界吻合
     */
    public final void clampMatrix() {
        float[] m = new float[9];
        matrix.getValues(m);
        // Only scale and translation are read and written back, so the skew entries keep their
        // values.
        double scaleX = m[Matrix.MSCALE_X], scaleY = m[Matrix.MSCALE_Y], shiftX = m[Matrix.MTRANS_X], shiftY = m[Matrix.MTRANS_Y];
        int fWidth = viewWidth, fHeight = viewHeight; // 框大小
        // An image wider than the frame may leave a margin of at most 20% on the left or right,
        // and a narrower one is centered. For example, frame 1000, scaled width 1500 and shift 400
        // give shift 200.
        if (shiftX > 0 && scaleX * imageWidth + shiftX > fWidth)
            if (scaleX * imageWidth > fWidth)
                shiftX = Math.min(shiftX, fWidth * 0.2);
            else shiftX = (fWidth - scaleX * imageWidth) / 2.0;
        if (shiftX < 0 && scaleX * imageWidth + shiftX < fWidth)
            if (scaleX * imageWidth > fWidth)
                shiftX = Math.max(shiftX, fWidth - scaleX * imageWidth - fWidth * 0.2);
            else
                shiftX = (fWidth - scaleX * imageWidth) / 2.0;

        // Vertically, the margin is 10% of the frame height.
        if (shiftY > 0 && scaleY * imageHeight + shiftY > fHeight)
            if (scaleY * imageHeight > fHeight)
                shiftY = Math.min(shiftY, fHeight * 0.1);
            else
                shiftY = (fHeight - scaleY * imageHeight) / 2.0;
        if (shiftY < 0 && scaleY * imageHeight + shiftY < fHeight)
            if (scaleY * imageHeight > fHeight)
                shiftY = Math.max(shiftY, fHeight - scaleY * imageHeight - fHeight * 0.1);
            else
                shiftY = (fHeight - scaleY * imageHeight) / 2.0;

        // A smaller image with a positive shift that falls short of the far edge is centered too.
        if (shiftX > 0 && scaleX * imageWidth + shiftX < fWidth)
            shiftX = (fWidth - scaleX * imageWidth) / 2.0;
        if (shiftY > 0 && scaleY * imageHeight + shiftY < fHeight)
            shiftY = (fHeight - scaleY * imageHeight) / 2.0;
        m[Matrix.MSCALE_X] = (float) scaleX;
        m[Matrix.MSCALE_Y] = (float) scaleY;
        m[Matrix.MTRANS_X] = (float) shiftX;
        m[Matrix.MTRANS_Y] = (float) shiftY;

        matrix.setValues(m);
        refreshView();
    }

    public abstract void refreshView();

    public abstract void applyMatrix(Matrix matrix);

    public ScreenControl screenControl;
}
