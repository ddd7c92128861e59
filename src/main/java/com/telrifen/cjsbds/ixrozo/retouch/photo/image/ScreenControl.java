/*
 * Turns raw touch events on the main image into pan and pinch-zoom steps, and also holds undo and
 * redo for the brush view's strokes and the on-image target marker. onTouch first offers each
 * event to the gesture detector; otherwise it packs pointer 0, and pointer 1 when present, into a
 * TouchParameter and hands it to handleTouch. handleTouch compares those points with the ones kept
 * from the previous event and passes a translation, a scale factor and a pivot to
 * groundImage.zoomBy. The point fields, pointer count and flags persist between events, so the
 * boxed Boolean flags and MyPoint fields must be set before the first touch. groundImage must also
 * exist before setupGestures or showTargetView run.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.image;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib.Effect;
import com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder.CrashRestart;

import java.util.ArrayList;
import java.util.LinkedList;

public class ScreenControl implements View.OnTouchListener{
    public AppCompatActivity activity;
    public GestureDetector gestureDetector;
    /**
     * Pointer count of the previous event. A different count on the next event restarts the
     * gesture, so no jump is computed across a finger being added or lifted.
     */
    public int pointerCount;
    /**
     * Touch positions from the previous event in view coordinates; pan deltas and the pinch
     * midpoint are measured against them.
     */
    public MyPoint firstPoint;
    public MyPoint secondPoint;
    public MyPoint lastFirstPoint;
    public MyPoint lastSecondPoint;
    public MyPoint prevFirstPoint;
    public MyPoint prevSecondPoint;
    public MyPoint prevFirstGroundPoint;
    public MyPoint prevSecondGroundPoint;
    /**
     * Finger distance at the previous two-pointer event. Each scale step divides the new distance
     * by it, and it is overwritten at the end of every two-pointer event, so scaling is
     * incremental rather than relative to where the pinch began.
     */
    public float initialDistance;
    public float currentDistance;
    /**
     * Set when the pointer count changes. gestureStarted resets the one-finger baseline and
     * pointerChanged resets the two-finger baseline; both are cleared after the event that used
     * them.
     */
    public Boolean gestureStarted;
    public Boolean pointerChanged;
    public boolean isScaling;
    public Bitmap overlayBitmap;
    public Boolean isMoving;
    public Boolean isUp;
    public Effect effect;
    public GroundImage groundImage;
    /**
     * Static, so shared by every instance; onImageReady fills them from the image area's width and
     * height before building the GroundImages.
     */
    public static int brushSize;
    public static int maxUndoSteps;
    public ArrayList history;
    public BeautifyRoundView brushView;
    public GroundImage previewImage;

    /**
     * Returns null until an image has been loaded into groundImage.
     */
    public final Bitmap getGroundBitmap() {
        if (this.groundImage == null) {
            return null;
        }
        return this.groundImage.getBitmap();
    }
    public RelativeLayout container;
    public TargetView targetView;

    /**
     * Creates the marker once and reuses it afterwards, re-running initTarget each time so its
     * centre and bounds follow the current groundImage. The view is then added to container and
     * sized to the image view's viewWidth and viewHeight, so container and groundImage must
     * already be set.
     */
    public final TargetView showTargetView() {
        if (this.targetView == null) {
            TargetView tv = new TargetView(this.activity);
            tv.screenControl = this;
            tv.initTarget();
            this.targetView = tv;
        } else {
            this.targetView.initTarget();
        }
        this.container.addView(this.targetView);
        ViewGroup.LayoutParams p = this.targetView.getLayoutParams();
        p.height = this.groundImage.viewHeight;
        p.width = this.groundImage.viewWidth;
        this.targetView.setLayoutParams(p);
        this.targetView.invalidate();
        return this.targetView;
    }

    /**
     * Fits the image, routes its touches to this class, lets groundImage receive double taps and
     * turns off long-press detection. Any failure is only logged.
     */
    public final void setupGestures() {
        try {
            this.groundImage.fitImage();
            this.groundImage.imageView.setOnTouchListener(this);
            this.gestureDetector.setOnDoubleTapListener(this.groundImage);
            this.gestureDetector.setIsLongpressEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Moves the most recently undone stroke back onto the undo list and paints just that stroke
     * onto the buffer, which already holds every earlier stroke. Does nothing when there is no
     * brush view or nothing to redo.
     */
    public final void redo() {
        BeautifyRoundView view = this.brushView;
        if (view != null && !view.redoPaths.isEmpty()) {
            BeautifyRoundView.PathBean lastPath = (BeautifyRoundView.PathBean) view.redoPaths.removeLast();
            view.undoPaths.add(lastPath);
            view.bufferCanvas.drawPath(lastPath.path, lastPath.paint);
            view.invalidate();
        }
    }
    /**
     * A stroke can't be taken back out of a bitmap, so the buffer is wiped and rebuilt: the last
     * stroke moves to the redo list and every remaining stroke is redrawn.
     */
    public final void undo() {
        BeautifyRoundView view = this.brushView;
        if (view != null && !view.undoPaths.isEmpty()) {
            Paint eraserPaint = new Paint(view.pathPaint);
            // Drawing the buffer over itself with the clear transfer mode erases it completely
            // before the replay.
            eraserPaint.setXfermode(view.clearXfermode);
            view.bufferCanvas.drawBitmap(view.bufferBitmap, 0.0f, 0.0f, eraserPaint);
            BeautifyRoundView.PathBean removedPath = (BeautifyRoundView.PathBean) view.undoPaths.removeLast();
            view.redoPaths.add(removedPath);
            LinkedList undoPaths = view.undoPaths;
            int index = 0;
            int size = undoPaths.size();
            // Replays in list order, oldest first, so overlapping strokes stack the same way as
            // when they were first drawn.
            while (index < size) {
                Object entry = undoPaths.get(index);
                index++;
                BeautifyRoundView.PathBean pathBean = (BeautifyRoundView.PathBean) entry;
                view.bufferCanvas.drawPath(pathBean.path, pathBean.paint);
            }
            view.invalidate();
        }
    }

    /**
     * Converts one TouchParameter into a pan delta, a scale factor and a pivot. One finger pans by
     * its movement since the last event. Two fingers pan by the shift of the midpoint between them
     * and zoom about the new midpoint. The first event after a pointer-count change only records a
     * baseline.
     */
    public final void handleTouch(TouchParameter touchParam) {
        float deltaX = 0.0f;
        float deltaY = 0.0f;
        MyPoint centerPoint;
        float scaleFactor = 1.0f;

        if (touchParam.pointerCount != this.pointerCount) {
            this.gestureStarted = true;
            this.pointerChanged = true;
            this.pointerCount = touchParam.pointerCount;
        }
        // Lifting resets pointerCount to 0, so the next touch down always counts as a change and
        // starts a fresh baseline.
        if (touchParam.isUp) {
            this.isUp = true;
            this.pointerCount = 0;
        } else {
            this.isUp = false;
        }
        if (touchParam.pointerCount == 1) {
            // First event of a one-finger gesture: the position becomes the baseline and the delta
            // stays zero.
            if (this.gestureStarted) {
                this.firstPoint.set(touchParam.firstPoint);
                deltaX = 0.0f;
                deltaY = 0.0f;
            } else {
                // Example: previous (100, 200) and now (110, 195) give a pan of (10, -5).
                deltaX = touchParam.firstPoint.x - this.firstPoint.x;
                deltaY = touchParam.firstPoint.y - this.firstPoint.y;
            }
            this.prevFirstPoint.set(this.firstPoint);
            this.prevSecondPoint.set(touchParam.firstPoint);
            this.firstPoint.x = touchParam.firstPoint.x;
            this.firstPoint.y = touchParam.firstPoint.y;
            centerPoint = null;
            scaleFactor = 1.0f;
        } else {
            // First two-finger event: stores both points and the starting distance, and
            // scaleFactor stays 1 so the image does not jump.
            if (this.pointerChanged) {
                this.isScaling = true;
                this.firstPoint.set(touchParam.firstPoint);
                this.secondPoint.set(touchParam.secondPoint);
                this.currentDistance = MyPoint.distance(this.firstPoint, this.secondPoint);
                this.initialDistance = this.currentDistance;
                double angle = Math.atan2((int) this.secondPoint.y - (int) this.firstPoint.y, (int) this.secondPoint.x - (int) this.firstPoint.x);
            } else {
                this.lastFirstPoint.set(touchParam.firstPoint);
                this.lastSecondPoint.set(touchParam.secondPoint);
                this.currentDistance = MyPoint.distance(this.lastFirstPoint, this.lastSecondPoint);
                double angle = Math.atan2((int) this.lastSecondPoint.y - (int) this.lastFirstPoint.y, (int) this.lastSecondPoint.x - (int) this.lastFirstPoint.x);
                if (this.isScaling) {
                    this.isScaling = false;
                }
                // Fingers 20 px apart or closer give no zoom, which keeps the ratio away from tiny
                // distances.
                if (this.currentDistance > 20.0f) {
                    // Example: 100 px at the last event and 110 px now give a ratio of 1.1,
                    // clamped to 1.05. Each event can zoom by at most 5% either way, with 1/1.05 ≈
                    // 0.952 as the lower bound.
                    scaleFactor = this.currentDistance / this.initialDistance;
                    if ((double) scaleFactor > 1.05d) {
                        scaleFactor = 1.05f;
                    } else if ((double) scaleFactor < 0.9523809523809523d) {
                        scaleFactor = 0.952381f;
                    }
                } else {
                    scaleFactor = 1.0f;
                }
            }
            // The old pair is firstPoint/secondPoint and the new pair is the event's points; the
            // pan is the new midpoint minus the old one. Example: old (0,0),(100,0) and new
            // (10,0),(110,0) give midpoints 50 and 60, so pan x = 10. On a baseline event both
            // pairs match and the pan is zero.
            this.prevFirstPoint.set(this.firstPoint);
            this.prevFirstGroundPoint.set(this.secondPoint);
            this.prevSecondPoint.set(touchParam.firstPoint);
            this.prevSecondGroundPoint.set(touchParam.secondPoint);
            float deltaX1 = -(this.prevFirstPoint.x + this.prevFirstGroundPoint.x) / 2.0f;
            float deltaX2 = (this.prevSecondPoint.x + this.prevSecondGroundPoint.x) / 2.0f;
            deltaX = deltaX1 + deltaX2;
            float deltaY1 = -(this.prevFirstPoint.y + this.prevFirstGroundPoint.y) / 2.0f;
            float deltaY2 = (this.prevSecondPoint.y + this.prevSecondGroundPoint.y) / 2.0f;
            deltaY = deltaY1 + deltaY2;
            // The new midpoint becomes the pivot for the zoom.
            centerPoint = new MyPoint();
            centerPoint.x = deltaX2;
            centerPoint.y = deltaY2;
            this.firstPoint.x = this.prevSecondPoint.x;
            this.firstPoint.y = this.prevSecondPoint.y;
            this.secondPoint.x = this.prevSecondGroundPoint.x;
            this.secondPoint.y = this.prevSecondGroundPoint.y;
            // Makes this event's distance the base for the next scale ratio.
            this.initialDistance = this.currentDistance;
        }

        if (this.gestureStarted || this.pointerChanged) {
            this.gestureStarted = false;
            this.pointerChanged = false;
        }
        try {
            this.groundImage.zoomBy(deltaX, deltaY, scaleFactor, centerPoint);
            // On lift, unless isMoving is set, clampMatrix runs after the last zoomBy; errors from
            // either call are only logged.
            if (this.isUp && !this.isMoving) {
                this.groundImage.clampMatrix();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Events the detector consumes, such as double taps routed to groundImage, skip pan and
        // zoom.
        if (this.gestureDetector.onTouchEvent(event)) return true;
        try {
            TouchParameter touchParameter;
            // Masked action. ACTION_UP or ACTION_POINTER_UP marks the gesture as lifting.
            int action = event.getAction() & MotionEvent.ACTION_MASK;// 获取事件类型
            int pointerCount = event.getPointerCount();
            // With one pointer, the same point fills both slots. With more, only pointers 0 and 1
            // are read, so further fingers are ignored.
            if (pointerCount == 1) {
                MyPoint point = new MyPoint(event.getX(), event.getY());
                touchParameter = new TouchParameter(1, point, point, action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP);
            } else {
                MyPoint point1 = new MyPoint(event.getX(), event.getY());
                MyPoint point2 = new MyPoint(event.getX(1), event.getY(1));
                touchParameter = new TouchParameter(event.getPointerCount(), point1, point2, action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP);
            }
            handleTouch(touchParameter);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Running out of memory triggers CrashRestart instead of letting the error propagate.
            CrashRestart.restart();
        }
        // Always claims the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

}
