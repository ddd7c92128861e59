// Stand-in for SmartCropper's CropImageView (me.pqpo.smartcropperlib, not served here), called members only.
// Shows the picture, draws the four crop points joined by lines, lets a finger drag the nearest point,
// and crops with SmartCropper.crop.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import me.pqpo.smartcropperlib.SmartCropper;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private Point[] cropPoints;
    private boolean dragLimit = true;
    private boolean autoScanEnable = true;
    private boolean showGuideLine = true;
    private boolean showMagnifier = true;
    private int dragIndex = -1;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(Color.parseColor("#1E88E5"));
        linePaint.setStrokeWidth(4f);
        linePaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);
    }

    public void setImageToCrop(Bitmap bmp) {
        bitmap = bmp;
        setImageBitmap(bmp);
        if (bmp != null) {
            cropPoints = autoScanEnable ? SmartCropper.scan(bmp) : fullPoints(bmp);
        } else {
            cropPoints = null;
        }
        invalidate();
    }

    public void setImageUri(Uri uri) {
        setImageURI(uri);
    }

    public void setCropPoints(Point[] points) {
        if (points != null && points.length == 4) {
            cropPoints = points;
            invalidate();
        }
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    public void setFullImgCrop() {
        if (bitmap != null) {
            cropPoints = fullPoints(bitmap);
            invalidate();
        }
    }

    /**
     * Only checks that four points are set; SmartCropper's view also requires them to form a
     * convex quadrilateral, so a crossed selection passes here.
     */
    public boolean canRightCrop() {
        return cropPoints != null && cropPoints.length == 4;
    }

    public Bitmap crop() {
        return crop(cropPoints);
    }

    public Bitmap crop(Point[] points) {
        if (bitmap == null || points == null) {
            return null;
        }
        return SmartCropper.crop(bitmap, points);
    }

    public void setDragLimit(boolean dragLimit) {
        this.dragLimit = dragLimit;
    }

    public void setAutoScanEnable(boolean autoScanEnable) {
        this.autoScanEnable = autoScanEnable;
    }

    /**
     * showGuideLine is never read by onDraw here, so no guide lines appear, unlike SmartCropper's
     * view, which draws them over the crop area when enabled.
     */
    public void setShowGuideLine(boolean showGuideLine) {
        this.showGuideLine = showGuideLine;
        invalidate();
    }

    /**
     * The flag is only stored and read back; no magnifier is ever drawn in this stub, while
     * SmartCropper's view shows one while a point is dragged.
     */
    public void setShowMagnifier(boolean showMagnifier) {
        this.showMagnifier = showMagnifier;
    }

    public boolean getShowMagnifier() {
        return showMagnifier;
    }

    private static Point[] fullPoints(Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    /** Maps picture coordinates to view coordinates (image matrix of FIT_CENTER). */
    private float[] toView(Point[] points) {
        float[] pts = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            pts[i * 2] = points[i].x;
            pts[i * 2 + 1] = points[i].y;
        }
        getImageMatrix().mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropPoints == null || getDrawable() == null) {
            return;
        }
        float[] pts = toView(cropPoints);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 1; i < 4; i++) {
            path.lineTo(pts[i * 2], pts[i * 2 + 1]);
        }
        path.close();
        canvas.drawPath(path, linePaint);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], 16f, pointPaint);
            canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], 16f, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropPoints == null || bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] pts = toView(cropPoints);
                dragIndex = -1;
                float best = Float.MAX_VALUE;
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(pts[i * 2] - event.getX(), pts[i * 2 + 1] - event.getY());
                    if (d < best && d < 80f) {
                        best = d;
                        dragIndex = i;
                    }
                }
                return dragIndex >= 0;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragIndex < 0) {
                    return false;
                }
                Matrix inverse = new Matrix();
                getImageMatrix().invert(inverse);
                float[] p = {event.getX(), event.getY()};
                inverse.mapPoints(p);
                int x = (int) p[0], y = (int) p[1];
                if (dragLimit) {
                    x = Math.max(0, Math.min(bitmap.getWidth(), x));
                    y = Math.max(0, Math.min(bitmap.getHeight(), y));
                }
                cropPoints[dragIndex] = new Point(x, y);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }
}
