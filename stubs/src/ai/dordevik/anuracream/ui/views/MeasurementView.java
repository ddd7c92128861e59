/* Stand-in for the heart-rate SDK's MeasurementView (ai.dordevik.anuracream, not served): called
 * members only. Draws the overlay with an oval cut-out where the face goes, the oval outline
 * (active colour while histograms show) and the measurement progress along the outline. */
package ai.dordevik.anuracream.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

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

    public MeasurementView(Context context) { super(context); }
    public MeasurementView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MeasurementView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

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
    }
}
