/*
 * Paints freehand strokes over an image into an offscreen bitmap and shows them under a dashed
 * brush circle. Touches arrive in screen coordinates through setMidPoint and are mapped into image
 * coordinates with the ground image's matrix. They are smoothed into a quadratic path and drawn
 * into bufferBitmap, which onDraw draws back through the same matrix, clipped to the image bounds.
 * setDrawRadius and updateStrokeWidth keep the on-screen circle in step with the zoom,
 * setPaintMode switches between painting and clearing, and savePath and reset manage the undo
 * list. The ground image must be set on the ScreenControl before any radius or drawing call.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder.CrashRestart;

import java.util.LinkedList;

public class BeautifyRoundView extends View {
    public BeautifyRoundView(Activity activity, boolean touchEnabled, ScreenControl mScreenControl) {
        super(activity);

        this.screenControl = mScreenControl;
        this.touchEnabled = touchEnabled;

        initPaints();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        ScreenControl screenControl = this.screenControl;
        super.onDraw(canvas);

        try {
            ImageControl groundImage = screenControl.groundImage;
            // The image bounds are fixed once in image coordinates and mapped to the screen on
            // every draw, so the clip follows zoom and pan.
            if (minPoint == null) {
                minPoint = new MyPoint(0, 0);
            }
            if (maxPoint == null) {
                maxPoint = new MyPoint(groundImage.imageWidth, groundImage.imageHeight);
            }

            MyPoint tmpMin = minPoint.transform(groundImage.matrix);
            MyPoint tmpMax = maxPoint.transform(groundImage.matrix);

            canvas.clipRect(tmpMin.x, tmpMin.y, tmpMax.x, tmpMax.y);

            if (bufferBitmap != null) {
                Matrix matrix = null;
                if (screenControl.groundImage != null) {
                    matrix = screenControl.groundImage.matrix;
                }

                canvas.drawBitmap(bufferBitmap, matrix, null);
            }

            // The dashed cursor appears only once a touch has started a stroke.
            if (!firstTouch) {
                canvas.drawCircle(touchPoint.x, touchPoint.y, radius, dashPaint);
            }

            if (showRadius) {
                float x = ScreenControl.maxUndoSteps / 2.0F;
                float y = ScreenControl.brushSize / 2.0F;
                canvas.drawCircle(x, y, radius, overlayPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError out) {
            out.printStackTrace();
            CrashRestart.restart();
        }

    }

    /**
     * <br>功能简述:设置画笔大小为drawRadius
     * <br>注意:设置后自动调用updateStrokeWidth
     */
    public void setDrawRadius(int drawRadius) {
        if (screenControl.groundImage == null) {
            return;
        }
        this.drawRadius = drawRadius;
        pathPaint.setStrokeWidth(drawRadius);
        updateStrokeWidth();
    }

    /**
     * <br>功能简述:按图片当前缩放更新圆半径与虚线画笔粗细
     * <br>注意:一定要在设置了groundImage后调用
     */
    public final void updateStrokeWidth() {

        ImageControl groundImageControl = screenControl.groundImage;
        Matrix imageMatrix = groundImageControl == null ? null : groundImageControl.matrix;
        imageMatrix.getValues(matrixValues);
        // Only the X scale is used. For example, drawRadius 40 at scale 0.5 gives radius 10, a
        // line width of 2 and dashes of 6 on and 3 off.
        float scaleFactor = matrixValues[Matrix.MSCALE_X];
        radius = drawRadius * scaleFactor / 2;

        float scaledLineWidth = 4 * scaleFactor;
        float dashLength = scaledLineWidth * 3;
        dashPaint.setStrokeWidth(scaledLineWidth);
        dashPaint.setPathEffect(new DashPathEffect(new float[] {dashLength, dashLength / 2}, 0f));
    }

    public float getCircleRadius() {
        // A zero radius means no width has been computed yet, so it is computed on demand.
        if (radius == 0)
            updateStrokeWidth();
        return radius;
    }

    /**
     * <br>注意:currentTouching为屏幕坐标
     * @param currentTouching 触碰点坐标
     */
    public void setMidPoint(MyPoint currentTouching) {
        guidePaint.getStrokeWidth();
        if (touchEnabled) {
            ScreenControl currentScreenControl = this.screenControl;
            ImageControl groundImageControl = currentScreenControl.groundImage;
            // from screen to image coordinate
            MyPoint tmp = currentTouching.transformInverse(groundImageControl == null ? null : groundImageControl.matrix);
            MyPoint tmp2 = tmp.transformInverse(currentScreenControl.groundImage == null ? null : currentScreenControl.groundImage.matrix);

            touchPoint = currentTouching;
            lastPoint = tmp;

            // The first point only starts the paths, and nothing is drawn until the next move.
            if (firstTouch) {
                firstTouch = false;
                new MyPoint(tmp);

                path.reset();
                path.moveTo(tmp.x, tmp.y);

                mirrorPath.reset();
                mirrorPath.moveTo(tmp2.x, tmp2.y);

                prevX = (int) tmp2.x;
                prevY = (int) tmp2.y;
            } else {

                // The previous point is the control point and the midpoint is the end point, which
                // smooths the stroke: last (10,10) and now (20,30) give a curve ending at (15,20).
                path.quadTo(lastX, lastY, (int) ((tmp.x + lastX) / 2), (int) ((tmp.y + lastY) / 2));

                // The buffer is created lazily, at the image's pixel size, on the first drawn
                // segment.
                if (bufferBitmap == null) {
                    bufferBitmap = Bitmap.createBitmap(currentScreenControl.groundImage.imageWidth, currentScreenControl.groundImage.imageHeight, Bitmap.Config.ARGB_8888);
                    bufferCanvas = new Canvas(bufferBitmap);
                }

                // The whole path so far is redrawn into the buffer on every move.
                bufferCanvas.drawPath(path, pathPaint);

                // for mirror
                mirrorPath.quadTo(prevX, prevY, (int) ((tmp2.x + prevX) / 2), (int) ((tmp2.y + prevY) / 2));
                prevX = (int) tmp2.x;
                prevY = (int) tmp2.y;

                invalidate();
            }

        }
        // in image coordinate
        lastX = (int) (lastPoint.x);
        lastY = (int) (lastPoint.y);
    }

    public final void savePath() {
        // Copies of the path and paint are stored, so later brush or mode changes don't alter a
        // recorded stroke.
        Path path2 = new Path(path);
        Paint paint2 = new Paint(pathPaint);
        PathBean pathBean = new PathBean();
        pathBean.path = path2;
        pathBean.paint = paint2;
        undoPaths.add(pathBean);
    }

    public void setSettingRadius(boolean show) {
        showRadius = show;
        invalidate();
    }

    public void setPaintMode(PaintMode mode) {
        if (paintMode == mode)
            return;
        paintMode = mode;
        // CLEAR makes strokes erase buffer pixels to transparency, while SRC paints the stroke
        // colour over them.
        if (mode == PaintMode.ERASER) {
            pathPaint.setXfermode(clearXfermode);
        } else
            pathPaint.setXfermode(srcXfermode);
    }

    /** Clears the painted strokes and their undo/redo history, for reuse by the next effect. */
    public void reset() {
        if (bufferCanvas != null) {
            // Clearing empties the buffer but keeps it allocated at the same size for the next
            // stroke.
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        path.reset();
        mirrorPath.reset();
        undoPaths.clear();
        redoPaths.clear();
        invalidate();
    }

    public Bitmap getBufferBitmap() {

        return bufferBitmap;
    }

    public final void initPaints() {
        // Called from the constructor; by then the final paint fields already exist through their
        // initializers.
        setDrawingCacheEnabled(true);
        srcXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(0xcc0660fc);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.FILL);
        outlinePaint.setColor(Color.WHITE);

        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(Color.WHITE);
        dashPaint.setStrokeWidth(4);
        // These values match updateStrokeWidth at scale 1: width 4 and dashes of 12 and 6.
        dashPaint.setPathEffect(new DashPathEffect(new float[] {12, 6}, 0));

        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0xffebebeb);

        pathPaint.setStrokeWidth(4);
        pathPaint.setColor(getResources().getColor(R.color.retouch_beautify_round_color));
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeMiter(90);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setXfermode(srcXfermode);
        pathPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        pathPaint.setFilterBitmap(true);
        path.reset();
        mirrorPath.reset();
        undoPaths = new LinkedList<>();
        redoPaths = new LinkedList<>();
    }

    public static class PathBean {
        public Path path;
        public Paint paint;
    }

    public final MyPaint pathPaint = new MyPaint();
    public final MyPaint guidePaint = new MyPaint();
    public final MyPaint dashPaint = new MyPaint();
    public final boolean touchEnabled;
    public final ScreenControl screenControl;
    public final Path path = new Path();
    public final Path mirrorPath = new Path();
    /**
     * Holds PathBean entries appended by savePath; reset clears both lists.
     */
    public LinkedList undoPaths;
    public LinkedList redoPaths;
    public Canvas bufferCanvas;
    public Bitmap bufferBitmap;
    public PorterDuffXfermode srcXfermode;
    public PorterDuffXfermode clearXfermode;
    public boolean showRadius = false;
    /**
     * radius is in screen pixels: half the drawRadius stroke width, scaled by the zoom. drawRadius
     * is the stroke width in image pixels.
     */
    public float radius;
    public Paint overlayPaint;
    public Paint outlinePaint;
    public PaintMode paintMode = PaintMode.DRAW;
    public int drawRadius;
    public boolean firstTouch = true;
    /**
     * touchPoint is in screen coordinates and lastPoint in image coordinates.
     */
    public MyPoint touchPoint;
    public MyPoint lastPoint;
    /**
     * prevX and prevY track the mirror path's last point, and lastX and lastY the main path's.
     */
    public int prevX;
    public int prevY;
    public int lastX;
    public int lastY;
    public MyPoint minPoint;
    public MyPoint maxPoint;

    public final float[] matrixValues = new float[9];
}
