/*
 * Displays the base bitmap in an ImageView through a matrix and applies zoom and pan to it.
 * fitImage scales the bitmap to fit the view and centers it. zoomBy then scales about a pivot
 * within limits and translates. Both zoomBy and applyMatrix pass the resulting change on to each
 * ImageControl in the screen control's history, so overlays follow the image. refreshView pushes
 * the matrix to the ImageView and redraws the brush view, and the gesture callbacks consume no
 * events.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class GroundImage extends ImageControl implements GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener {
    public GroundImage(ImageView mImageView, Bitmap mImage, int mImageViewWidth, int mImageViewHeight, ScreenControl mScreenControl) {
        super();

        matrix = null;
        canTranslate = Boolean.TRUE;
        canScale = Boolean.TRUE;
        canRotate = Boolean.TRUE;

        screenControl = mScreenControl;
        viewHeight = mImageViewHeight;
        viewWidth = mImageViewWidth;
        imageView = mImageView;

        bitmap = mImage;

        // The MATRIX scale type is needed for setImageMatrix in refreshView to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);

        fitImage();

        gestureDetector = null;
        maxScale = 10.0f;
        minScale = 0.33333334f;
    }

    public final void zoomBy(float deltaX, float deltaY, float scale, MyPoint mInverse) {

        Matrix oldMatrix = new Matrix();
        // The inverse of the matrix before the change is kept, so the change alone can be derived
        // afterwards.
        matrix.invert(oldMatrix);

        MyPoint tmpPt = new MyPoint(imageWidth / 2, imageHeight / 2);
        tmpPt = tmpPt.transform(matrix);

        if (canScale) {
            float[] m = new float[9];
            matrix.getValues(m);
            // The current scale is the length of the transformed X axis, which holds even under
            // rotation.
            float nowS = (float) Math.sqrt(m[Matrix.MSCALE_X] * m[Matrix.MSCALE_X] + m[Matrix.MSKEW_Y] * m[Matrix.MSKEW_Y]);
            float afterS = nowS * scale;
            // A step is cancelled if it would shrink a scale of at most 1 below a third of the
            // view in either dimension, or grow a scale of at least 1 past ten times the view. For
            // example, view width 1000, image width 600 and scale 0.6 times 0.9 give 324, under
            // 333, so scale becomes 1.
            if ((!(afterS > 1) && !(nowS > 1) && (imageWidth * afterS < viewWidth * minScale || imageHeight
                    * afterS < viewHeight * minScale))
                    || (!(afterS < 1) && !(nowS < 1) && (imageWidth * afterS > viewWidth * maxScale || imageHeight
                            * afterS > viewHeight * maxScale)))
                scale = 1;
            if (mInverse != null) {
                matrix.postScale(scale, scale, mInverse.x, mInverse.y);
            } else {
                //以图片的中心为触碰点缩放
                matrix.postScale(scale, scale, tmpPt.x, tmpPt.y);
            }

        }
        if (canRotate) {

        }

        if (canTranslate) {
            matrix.postTranslate(deltaX, deltaY);
        }

        refreshView();

        // The old inverse followed by the new matrix is the delta just applied, which history
        // items apply on top of their own matrices.
        oldMatrix.postConcat(matrix);
        for (ImageControl it : (ArrayList<ImageControl>) screenControl.history) {
            it.applyMatrix(oldMatrix);
        }
    }

    public GestureDetector gestureDetector;

    /**
     * Every gesture callback returns false, so no event is consumed here.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        // disable double tap event
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    // OnGestureListener implementations
    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    public final float maxScale, minScale;

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final void applyMatrix(Matrix m) {
        // The same m, not the resulting matrix, is passed to each history item.
        matrix.postConcat(m);
        refreshView();
        for (ImageControl it : (ArrayList<ImageControl>) screenControl.history) {
            it.applyMatrix(m);
        }
    }

    @Override
    public final void refreshView() {
        // The brush overlay is invalidated along with the image, so both redraw for the new
        // matrix.
        View overlayView = screenControl.brushView;
        if (overlayView != null) {
            overlayView.invalidate();
        }
        Matrix matrix = this.matrix;
        ImageView imageView = this.imageView;
        imageView.setImageMatrix(matrix);
        imageView.invalidate();
    }

    /**
     * <br>功能简述:匹配ImageView大小，重置图片尺寸，图片恢复最适合窗口的状态（居中放置且满窗口）
     */
    public final boolean fitImage() {
        final ImageView imageView = this.imageView;
        matrix = new Matrix();
        ViewGroup.LayoutParams lp;
        // Any exception here, such as one from a null bitmap, returns false and leaves the matrix
        // as identity.
        try {
            imageView.setImageBitmap(bitmap);
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            lp = imageView.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        int w = viewWidth; // view's width
        int h = viewHeight; // view's height

        try {
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(w, h);
            } else {
                lp.height = h;
                lp.width = w;
            }

            imageView.setLayoutParams(lp);
            imageView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // The smaller ratio fits the whole image: view 1080x1920 and image 2000x1000 give ratio
        // 0.54, a 1080x540 image, and offsets 0 and 690.
        double wRatio = w * 1.0 / imageWidth;
        double hRatio = h * 1.0 / imageHeight;

        double ratio;
        if (hRatio < wRatio)
            ratio = hRatio;
        else
            ratio = wRatio;

        double xOffset = (w - imageWidth * ratio) / 2.0;
        double yOffset = (h - imageHeight * ratio) / 2.0;

        matrix.postScale((float) ratio, (float) ratio);
        matrix.postTranslate((float) xOffset, (float) yOffset);

        refreshView();

        gestureDetector = new GestureDetector(this);
        gestureDetector.setOnDoubleTapListener(this);

        // A fit re-enables scaling and panning and turns rotation off.
        canScale = true;
        canTranslate = true;
        canRotate = false;
        return true;
    }

    /**
     * <br>功能简述: 替换图片资源
     */
    public final void setBitmap(Bitmap previewIcon) {

        // A null bitmap is ignored. The matrix is left as it is, so a bitmap of another size keeps
        // the old scale.
        if (previewIcon != null) {

            bitmap = previewIcon;
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();

            ImageView imageView = this.imageView;
            imageView.setImageBitmap(bitmap);
            imageView.invalidate();
        }
    }

    public final void onReset() {
    }

}
