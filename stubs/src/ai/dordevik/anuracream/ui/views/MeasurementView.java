/* Stand-in for the heart-rate SDK's MeasurementView (ai.dordevik.anuracream, not served): called
 * members only. Draws the newest camera frame of the pipeline's Render (centre-cropped), the overlay
 * with an oval cut-out where the face goes, the oval outline (active colour while histograms show),
 * the measurement progress along the outline and the region histograms. Its tracker is the
 * overlay's control; its tracker image view is the GL view the Render is set on (the frame is drawn
 * here, so that view starts no GL thread). */
package ai.dordevik.anuracream.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

import ai.dordevik.anurasdk.render.Render;
import ai.dordevik.anurasdk.views.AbstractTrackerView;
import ai.dordevik.anurasdk.views.utils.MeasurementUIConfiguration;

public class MeasurementView extends View {
    private MeasurementUIConfiguration configuration = new MeasurementUIConfiguration();
    private boolean maskShown = true;
    private boolean progressShown = true;
    private boolean histogramsShown;
    private boolean flipped;
    private double measurementDuration = 30.0;
    private float progress;
    private int imageWidth, imageHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path path = new Path();
    private boolean anuraIconShown = true;
    private float[] histograms;
    private AbstractTrackerView.TrackerViewListener trackerListener;
    private Render render;
    private final Runnable frameListener = this::postInvalidate;
    private TrackerImageView trackerImageView;
    private final Rect src = new Rect();
    private final RectF dst = new RectF();

    private final AbstractTrackerView tracker = new AbstractTrackerView() {
        @Override public void setImageDimension(float width, float height) {
            MeasurementView.this.setImageDimension((int) width, (int) height);
            notifySize();
        }
        @Override public void setListener(AbstractTrackerView.TrackerViewListener listener) {
            trackerListener = listener;
            notifySize();
        }
        @Override public void setMeasurementDuration(double seconds) { MeasurementView.this.setMeasurementDuration(seconds); }
        @Override public void setMeasurementProgress(float percent) { MeasurementView.this.setMeasurementProgress(percent / 100f); }
        @Override public void setHistograms(float[] regionCenters, float[] values) {
            histograms = values;
            postInvalidate();
        }
    };

    /** The GL view the Render is set on; it keeps the Render for this view to draw its frames. */
    public static class TrackerImageView extends GLSurfaceView {
        private final MeasurementView owner;
        TrackerImageView(Context context, MeasurementView owner) {
            super(context);
            this.owner = owner;
        }
        /**
         * Unlike Android's GLSurfaceView, whose setRenderer starts a GL thread that calls the
         * renderer and throws IllegalStateException on a second call, this override never calls
         * super: no renderer is ever called, repeated calls are accepted, and each call only swaps
         * the Render that the owner draws from (null for any renderer that is not a Render).
         */
        @Override public void setRenderer(Renderer renderer) {
            owner.setRender(renderer instanceof Render ? (Render) renderer : null);
        }
    }

    public MeasurementView(Context context) { super(context); }
    public MeasurementView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MeasurementView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public AbstractTrackerView getTracker() { return tracker; }

    public GLSurfaceView getTrackerImageView() {
        if (trackerImageView == null) trackerImageView = new TrackerImageView(getContext(), this);
        return trackerImageView;
    }

    public void showAnuraIcon(boolean show) { anuraIconShown = show; invalidate(); }

    private void setRender(Render r) {
        if (render != null) render.removeFrameListener(frameListener);
        render = r;
        if (r != null) r.addFrameListener(frameListener);
        postInvalidate();
    }

    private void notifySize() {
        AbstractTrackerView.TrackerViewListener l = trackerListener;
        if (l != null && getWidth() > 0 && getHeight() > 0 && imageWidth > 0 && imageHeight > 0) {
            l.onSizeChanged(imageWidth, imageHeight, getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        notifySize();
    }

    public MeasurementUIConfiguration getMeasurementUIConfiguration() { return configuration; }
    public void setMeasurementUIConfiguration(MeasurementUIConfiguration c) { configuration = c; invalidate(); }
    public void showMask(boolean show) { maskShown = show; invalidate(); }
    public void showMeasurementProgress(boolean show) { progressShown = show; invalidate(); }
    public double getMeasurementDuration() { return measurementDuration; }
    public void setMeasurementDuration(double seconds) { measurementDuration = seconds; }
    public void flipTrackerColor(boolean flip) { flipped = flip; invalidate(); }
    public void showHistograms(boolean show) { histogramsShown = show; invalidate(); }
    public void setMeasurementProgress(float fraction) { progress = Math.max(0f, Math.min(1f, fraction)); invalidate(); }
    public void setImageDimension(int width, int height) { imageWidth = width; imageHeight = height; invalidate(); }

    /** The face oval in this view's coordinates (the middle two thirds of the width). */
    public RectF getOvalRectInView() {
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return null;
        float ow = w * 2f / 3f, oh = Math.min(h * 0.8f, ow * 1.35f);
        oval.set((w - ow) / 2f, (h - oh) / 2f, (w + ow) / 2f, (h + oh) / 2f);
        return new RectF(oval);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF o = getOvalRectInView();
        if (o == null) return;
        Render r = render;
        Bitmap frame = r == null ? null : r.getLatestFrame();
        if (frame != null && frame.getWidth() > 0 && frame.getHeight() > 0) {
            // Centre crop of the frame to the view's shape.
            float scale = Math.max((float) getWidth() / frame.getWidth(), (float) getHeight() / frame.getHeight());
            int sw = Math.round(getWidth() / scale), sh = Math.round(getHeight() / scale);
            int sx = (frame.getWidth() - sw) / 2, sy = (frame.getHeight() - sh) / 2;
            src.set(sx, sy, sx + sw, sy + sh);
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(frame, src, dst, null);
        }
        if (maskShown && configuration.getShowOverlay()) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addOval(o, Path.Direction.CW);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(configuration.getOverlayBackgroundColor());
            canvas.drawPath(path, paint);
        }
        boolean active = histogramsShown != flipped;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(active ? configuration.getMeasurementOutlineActiveColor() : configuration.getMeasurementOutlineInactiveColor());
        canvas.drawOval(o, paint);
        if (progressShown || progress > 0f) {
            paint.setColor(configuration.getHistogramActiveColor());
            canvas.drawArc(o, -90f, 360f * progress, false, paint);
        }
        float[] h = histograms;
        if (histogramsShown && h != null && h.length > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(configuration.getHistogramActiveColor());
            float bw = o.width() / h.length, max = 0f;
            for (float v : h) max = Math.max(max, v);
            if (max > 0f) {
                for (int i = 0; i < h.length; i++) {
                    float bh = o.height() * 0.15f * h[i] / max;
                    canvas.drawRect(o.left + i * bw, o.bottom - bh, o.left + (i + 1) * bw - 1f, o.bottom, paint);
                }
            }
        }
    }
}
