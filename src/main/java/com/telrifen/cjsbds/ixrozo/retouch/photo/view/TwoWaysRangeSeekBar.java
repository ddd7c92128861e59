/*
 * Implements a single-thumb seek bar View that holds its position as a normalized double and maps
 * it linearly to an integer between absoluteMinValue and absoluteMaxValue. The constructor reads
 * styled attributes and then calls initSeekbar. initSeekbar decodes the thumb bitmaps and derives
 * the padding, hit tolerances and sizes that onMeasure, onDraw and onTouchEvent rely on. onDraw
 * paints either a rounded track with a segment filled from the value-0 point to the thumb, or a
 * stretched track bitmap, and then optional step dots and the thumb. Touch input is turned back
 * into a normalized value by updateFromTouch and reported to the OnRangeSeekBarChangeListener
 * objects in listeners.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;


import com.telrifen.cjsbds.R;

import java.util.ArrayList;
import java.util.Iterator;

public class TwoWaysRangeSeekBar extends View {
    public static final int DEFAULT_COLOR = Color.argb(0xFF, 0x33, 0xb5, 0xe5);
    /**
     * Width in pixels of bitmapMin, set by initSeekbar; thumbSpacingX and the padding are derived
     * from it.
     */
    public float bitmapWidth;
    /**
     * Reused track rectangle, refilled on each draw in bar mode and again when the step dots are
     * first laid out.
     */
    public final RectF rect = new RectF();
    /**
     * Picks the axis used for measuring, drawing, hit-testing and mapping touches; set from
     * attribute 9, where 0 means horizontal.
     */
    public Orientation orientation = Orientation.HORIZONTIAL;
    /**
     * Half the thumb width, kept free at both ends so the thumb centre at 0 or 1 stays inside the
     * view; the same inset is used on the vertical axis.
     */
    public float padding;
    public Bitmap bitmapMin;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A move must travel more than this many pixels in x from downMotionX before a drag starts.
     */
    public int scaledTouchSlop;
    /**
     * Replaced on ACTION_DOWN and on pointer down or up before updateFromTouch reads it.
     */
    public int activePointerId = 255;
    /**
     * Fill color of the selected segment when no gradient is set, and color of the outer circle
     * and the step dots.
     */
    public int defaultBarColor;
    /**
     * -1 means no gradient end was configured; the gradient is used only when both this and
     * gradientStartColor differ from -1.
     */
    public int gradientEndColor = -1;
    public int absoluteMaxValue;
    public int absoluteMinValue;
    /**
     * Vertical hit tolerance for ACTION_DOWN, twice the thumb height.
     */
    public float thumbSpacingY;
    /**
     * Horizontal hit tolerance for ACTION_DOWN, twice the thumb width; a 40px thumb accepts
     * touches within 80px.
     */
    public float thumbSpacingX;
    // true: draw the bar shapes; false: stretch thumbBitmap as the track
    public boolean isHorizontal = true;
    /**
     * Set by notifyDragStart and cleared by notifyDragEnd; chooses the path ACTION_UP, ACTION_MOVE
     * and ACTION_CANCEL take.
     */
    public boolean isDragging;
    public float downMotionX;
    /**
     * Thumb image drawn centred on the current value.
     */
    public Bitmap bitmapMax;
    /**
     * Track bitmap decoded from attribute 10; used only when isHorizontal is false.
     */
    public Bitmap thumbBitmap;
    public float thumbHalfWidth;
    public float thumbHalfHeight;
    /**
     * Track transform, created lazily by whichever track method draws first and then kept.
     */
    public Matrix matrix;
    public RectF selectedRect = new RectF();
    /**
     * Raw list; each element is cast to OnRangeSeekBarChangeListener when notified.
     */
    public final ArrayList listeners = new ArrayList<>();
    /**
     * Step dot centres, built once on the first horizontal draw with stepCount > 0 and not rebuilt
     * when the size changes.
     */
    public final ArrayList stepPoints = new ArrayList<>();
    /**
     * Color of the full background track in bar mode.
     */
    public final int progressColor;
    /**
     * Circles are drawn with a radius of 3 × this, and it is also the ring width and the per-dot
     * growth step.
     */
    public final float thumbRadius;//圆点大小
    /**
     * Inner color of the value-0 ring and color of step dots past the thumb when dotsVisible is
     * false.
     */
    public final int secondaryColor;
    /**
     * Double copies of the range so the normalization math runs in floating point.
     */
    public double absoluteMaxValuePrim;
    public double absoluteMinValuePrim;
    public final boolean hasCircleThumb;
    /**
     * When false, each later step dot is drawn thumbRadius larger: with thumbRadius 2 the radii
     * run 6, 8, 10.
     */
    public final boolean dotsFilled;
    /**
     * When true every dot uses defaultBarColor; when false dots right of the thumb switch to
     * secondaryColor.
     */
    public final boolean dotsVisible;
    public int gradientStartColor = -1;
    /**
     * Controls whether ACTION_MOVE reports onRangeChanged with fromUser true.
     */
    public boolean notifyWhileDragging = true;
    /**
     * Width of the bar in vertical bar mode; read from the same attribute as barThickness and
     * raised to at least 2.
     */
    public float minPadding;
    public float barThickness;
    /**
     * Half sizes of bitmapMin; both calls to initSeekbar in this class pass one resource for both
     * bitmaps, so these also centre bitmapMax.
     */
    public float halfBitmapWidth;
    public float halfBitmapHeight;
    /**
     * Number of step dots; 0 disables them.
     */
    public final int stepCount;
    /**
     * Remembered so setMax can re-run initSeekbar with the same thumb.
     */
    public int thumbResId = R.drawable.retouch_seekbar_point;
    /**
     * Overwritten by setSelectedValue in the constructor.
     */
    public double normalizedValue = 0.5;

    public TwoWaysRangeSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        int minValue;
        int maxValue;
        int sliderResId;
        int progressValue;
        int hasDotsInt;
        TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.TwoWaysRangeSeekBar);
        // When attributes 6 and 11 are both 0 or missing, attributes 18 and 2 are read instead, so
        // an unset range becomes 0..100.
        minValue = attrs.getInt(6, 0);
        maxValue = attrs.getInt(11, 0);
        if (minValue == 0 && maxValue == 0) {
            minValue = attrs.getInt(18, 0);
            maxValue = attrs.getInt(2, 100);
        }
        sliderResId = attrs.getResourceId(16, R.drawable.retouch_seekbar_point);
        thumbResId = sliderResId;

        defaultBarColor = attrs.getColor(7, Color.argb(0, 0, 0, 0));
        if (attrs.hasValue(13))
            gradientStartColor = attrs.getColor(13, -1);
        if (attrs.hasValue(5))
            gradientEndColor = attrs.getColor(5, -1);

        // barThickness and minPadding share one dimension; initSeekbar then raises each to at
        // least 2.
        minPadding = barThickness = attrs.getDimension(8, 0f);
        thumbRadius = attrs.getDimension(3, 0f);

        stepCount = attrs.getInteger(15, 0);
        progressValue = attrs.getInt(4, 0);
        int orientationInt = attrs.getInt(9, 0);
        setHorizontal(orientationInt == 0);
        hasDotsInt = attrs.getInteger(1, 0);
        // Must come before setSelectedValue, because intToNormalized divides by the range that
        // initSeekbar stores; with range 0..100, a progress of 30 becomes 0.3. No listeners exist
        // yet, so nothing is notified.
        initSeekbar(minValue, maxValue, defaultBarColor, sliderResId, sliderResId);
        setSelectedValue(progressValue);

        progressColor = attrs.getInteger(0, DEFAULT_COLOR);
        // Attribute 1 picks bar mode (0) or bitmap-track mode; this is separate from orientation.
        isHorizontal = (hasDotsInt == 0);
        secondaryColor = attrs.getInteger(17, -1);

        hasCircleThumb = attrs.getBoolean(14, false);
        dotsFilled = attrs.getBoolean(19, false);
        dotsVisible = attrs.getBoolean(12, true);

        // In bitmap-track mode the half sizes of the track bitmap feed the scale in
        // drawHorizontalTrack and drawVerticalTrack.
        if (!isHorizontal) {
            int res = attrs.getResourceId(10, 0);
            thumbBitmap = BitmapFactory.decodeResource(getResources(), res);
            thumbHalfWidth = thumbBitmap.getWidth() * 0.5f;
            thumbHalfHeight = thumbBitmap.getHeight() * 0.5f;
        }

        // The TypedArray is released only after every attribute has been read.
        attrs.recycle();
    }

    public final void drawHorizontalTrack(Canvas canvas) {
        canvas.save();
        // The matrix is built on the first draw and then reused, so later size changes do not
        // rescale the track. scale is (width − 2 inset) divided by the bitmap width. For example,
        // width 300, inset 5 and a 58px bitmap give scale = 5.
        if(matrix==null){
            // Centres the track bitmap vertically in the view.
            float offset = (getHeight() * 0.5f) - thumbHalfHeight;
            // The inset is one eighth of the thumb width, keeping the track ends just inside the
            // thumb's reach.
            float inset = (halfBitmapWidth * 0.25f);
            float scale = ((getWidth() - inset * 2) * 0.5f) / thumbHalfWidth;
            matrix = new Matrix();
            matrix.setTranslate(inset, offset);
            // preScale applies the scale before the translation, so inset and offset stay in
            // unscaled view pixels.
            matrix.preScale(scale, 1f);
        }
        canvas.drawBitmap(thumbBitmap, matrix, paint);
        canvas.restore();
    }

    /**
     * Shares the matrix field with drawHorizontalTrack. For example, height 200, inset 4 and a
     * 48px-tall bitmap give scale = (192 × 0.5) / 24 = 4.
     */
    public final void drawVerticalTrack(Canvas canvas) {
        canvas.save();
        if(matrix==null){
            float offset = (getWidth() * 0.5f) - thumbHalfWidth;
            float inset = (halfBitmapHeight * 0.25f);
            float scale = ((getHeight() - inset * 2) * 0.5f) / thumbHalfHeight;
            matrix = new Matrix();
            matrix.setTranslate(offset, inset);
            matrix.preScale(1, scale);
        }
        canvas.drawBitmap(thumbBitmap, matrix, paint);
        canvas.restore();
    }

    /**
     * Does not touch normalizedValue, so a new range maps the same position to a new value: 0.5
     * gives 50 on 0..100 and 100 on 0..200. A 40×40 thumb yields padding 20 and 80px hit
     * tolerances on both axes.
     */
    public final void initSeekbar(int absoluteMinValue, int absoluteMaxValue,
                             int barColor, int bitmapMin, int bitmapMax) {
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        absoluteMinValuePrim = absoluteMinValue * 1.0;
        absoluteMaxValuePrim = absoluteMaxValue * 1.0;

        defaultBarColor = barColor;
        this.bitmapMin = BitmapFactory.decodeResource(this.getResources(), bitmapMin);
        this.bitmapMax = BitmapFactory.decodeResource(this.getResources(), bitmapMax);
        bitmapWidth = this.bitmapMin.getWidth();
        halfBitmapWidth = bitmapWidth * 0.5f;
        halfBitmapHeight = this.bitmapMin.getHeight() * 0.5f;

        thumbSpacingX = bitmapWidth * 2;
        thumbSpacingY = halfBitmapHeight * 4;

        if (barThickness < 2) {
            barThickness = 2;
        }
        if (minPadding < 2) {
            minPadding = 2;
        }
        padding = halfBitmapWidth;

        setFocusable(true);
        setFocusableInTouchMode(true);
        // The platform's slop distance separates a tap from a drag in ACTION_MOVE.
        scaledTouchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public int getSelectedValue() {
        return value(normalizedValue);
    }

    public void setProgress(int progress) {
        setSelectedValue(progress);
    }

    public int getProgress() {
        return getSelectedValue();
    }

    /**
     * intValue truncates toward zero, so on range -50..50 a normalized 0.255 gives -24.5, which
     * becomes -24.
     */
    public final int value(double normalized) {
        // Linear interpolation from the normalized position to the value range.
        return Double.valueOf((absoluteMaxValuePrim - absoluteMinValuePrim) * normalized + absoluteMinValuePrim).intValue();
    }

    /**
     * Inverse of value, without clamping; on range -100..100, 0 gives 0.5. A zero-width range
     * returns 0 to avoid dividing by zero.
     */
    public final double valueToNormalized(double value) {
        if (0.0 == absoluteMaxValuePrim - absoluteMinValuePrim) {
            return 0.0;
        }
        return (value - absoluteMinValuePrim) / (absoluteMaxValuePrim - absoluteMinValuePrim);
    }

    public final double intToNormalized(int value) {
        if (0.0 == absoluteMaxValuePrim - absoluteMinValuePrim) {
            return 0.0;
        }
        return ((value * 1.0) - absoluteMinValuePrim) / (absoluteMaxValuePrim - absoluteMinValuePrim);
    }

    public void setNotifyWhileDragging(boolean flag) {
        notifyWhileDragging = flag;
    }

    public int getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    public int getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    /**
     * Goes through setNormalizedValue, so the value is clamped and listeners get onRangeChanged
     * with fromUser false.
     */
    public void setSelectedValue(int value) {
        if (0.0 == absoluteMaxValuePrim - absoluteMinValuePrim) {
            setNormalizedValue(0.0);
        } else {
            setNormalizedValue(intToNormalized(value));
        }
    }

    /**
     * Snaps to the step dot nearest the thumb in pixels, but only horizontally; otherwise it falls
     * back to getSelectedValue. With range 0..100 and 5 steps, step 2 gives 100 × 0.25 × 2 = 50,
     * stored as normalized 0.5 without clamping or notifying.
     */
    private int getStepSelectedValue() {
        if (stepCount == 0) {
            return getSelectedValue();
        }
        int selectedStep = -1;
        int distance = Integer.MAX_VALUE;
        for (int i = 0; i < stepPoints.size(); i++) {
            if (Orientation.HORIZONTIAL.equals(orientation)) {
                if (distance > Math.abs(normalizedToX(normalizedValue) - ((Point) stepPoints.get(i)).x)) {
                    distance = (int) Math.abs(normalizedToX(normalizedValue) - ((Point) stepPoints.get(i)).x);
                    selectedStep = i;
                }
            }
        }
        if(selectedStep!=-1 && distance!=Integer.MAX_VALUE){
            double normalizedValue = Math.abs(absoluteMaxValuePrim - absoluteMinValuePrim) * (1.0 / (stepCount - 1) * selectedStep);
            this.normalizedValue = intToNormalized((int) normalizedValue);
            invalidate();
            return (int) normalizedValue;
        }
        return getSelectedValue();
    }

    public void setSeekValue(double value) {
        setNormalizedValue(valueToNormalized(value));
    }

    /**
     * Vertical bars get a reversed range max..0, so the top (normalized 0) is the largest value:
     * with setMax(100), normalized 0.25 gives 75. The bitmaps are decoded again, and the
     * normalized position is kept.
     */
    public void setMax(int max) {
        if (Orientation.HORIZONTIAL.equals(orientation)) {
            absoluteMaxValue = max;
            absoluteMinValue = 0;
        } else {
            absoluteMaxValue = 0;
            absoluteMinValue = max;
        }
        initSeekbar(absoluteMinValue, absoluteMaxValue, defaultBarColor, thumbResId, thumbResId);
    }

    private void setNormalizedValue(double value) {
        setNormalizedValue(value, true);
    }

    /**
     * The value is clamped to [0, 1]. When notifyListeners is false, listeners are not called;
     * touch updates pass false and report through onTouchEvent instead.
     */
    public final void setNormalizedValue(double value, boolean notifyListeners) {
        normalizedValue = Math.max(0.0, Math.min(1.0, value));
        invalidate();
        // normalizedValue is assigned first, so each listener receives the clamped value.
        if (!listeners.isEmpty() && notifyListeners) {
            for (Object listener : listeners) {
                ((OnRangeSeekBarChangeListener) listener).onRangeChanged(getSelectedValue(), false);
            }
        }
    }

    /**
     * Maps [0, 1] onto [padding, width − padding]: with width 300 and padding 20, 0 → 20, 0.5 →
     * 150 and 1 → 280.
     */
    public final float normalizedToX(double value) {
        return Double.valueOf((value * (getWidth() - 2 * padding)) + padding).floatValue();
    }

    public final float normalizedToY(double value) {
        return Double.valueOf((value * (getHeight() - 2 * padding)) + padding).floatValue();
    }

    /**
     * The cross-axis size is the thumb size, capped by any non-UNSPECIFIED spec; an EXACTLY 100
     * height with a 40px thumb still measures 40. The main axis uses the default size.
     */
    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        if (Orientation.HORIZONTIAL.equals(orientation)) {
            height = bitmapMin.getHeight();
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        } else {
            width = bitmapMin.getWidth();
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Only switches the field; there is no re-layout or invalidate, and a cached matrix or
     * stepPoints keeps its earlier layout.
     */
    public void setHorizontal(boolean horizontal) {
        if (horizontal)
            orientation = Orientation.HORIZONTIAL;
        else
            orientation = Orientation.VERTICAL;
    }

    public enum Orientation {
        HORIZONTIAL,
        VERTICAL;
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        if (isHorizontal) {
            // The track spans padding to length − padding along the main axis and is centred
            // across it.
            if (Orientation.HORIZONTIAL.equals(orientation))
                rect.set(padding, (getHeight() - barThickness) * 0.5f, getWidth() - padding, (getHeight() + barThickness) * 0.5f);
            else
                rect.set((getWidth() - minPadding) * 0.5f, padding, (getWidth() + minPadding) * 0.5f, getHeight() - padding);
            paint.setColor(progressColor);
            canvas.drawRoundRect(rect, barThickness / 2, barThickness / 2, paint);
            // With a gradient the shader supplies the colors but the paint alpha still applies, so
            // opaque white keeps the gradient opaque.
            paint.setColor(android.graphics.Color.WHITE);

            // The segment starts as a copy of the track so it keeps the track's cross-axis extent.
            selectedRect = new RectF(rect);

            // The fill runs between the value-0 point and the thumb, whichever is first. On range
            // -100..100 with width 300 and padding 20, zero sits at 150 and a thumb at 0.25 fills
            // 85..150.
            if (Orientation.HORIZONTIAL.equals(orientation)) {
                if (normalizedToX(valueToNormalized(0)) < normalizedToX(normalizedValue)) {
                    selectedRect.left = normalizedToX(valueToNormalized(0));
                    selectedRect.right = normalizedToX(normalizedValue);
                } else {
                    selectedRect.right = normalizedToX(valueToNormalized(0));
                    selectedRect.left = normalizedToX(normalizedValue);
                }
            } else {
                // Y grows downward, so the larger y becomes bottom so that top stays above bottom.
                if (normalizedToY(valueToNormalized(0)) > normalizedToY(normalizedValue)) {
                    selectedRect.bottom = normalizedToY(valueToNormalized(0));
                    selectedRect.top = normalizedToY(normalizedValue);
                } else {
                    selectedRect.top = normalizedToY(valueToNormalized(0));
                    selectedRect.bottom = normalizedToY(normalizedValue);
                }
            }
            if (gradientStartColor != -1 && gradientEndColor != -1) {
                LinearGradient linearGradient = new LinearGradient(selectedRect.left, selectedRect.top, selectedRect.right, selectedRect.bottom,
                        gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
                paint.setShader(linearGradient);
            } else
                paint.setColor(defaultBarColor);
            canvas.drawRoundRect(selectedRect, barThickness / 2, barThickness / 2, paint);
            // The shader is cleared so the dots and thumb draw in solid colors.
            paint.setShader(null);

            // Draws a ring at the value-0 point: thumbRadius 4 gives an outer radius of 12 in
            // defaultBarColor and an inner radius of 8 in secondaryColor.
            if (hasCircleThumb) {
                float x = getWidth() * 0.5f;
                float y = getHeight() * 0.5f;
                if (Orientation.HORIZONTIAL.equals(orientation))
                    x = (float) (intToNormalized(0) * rect.width() + padding);
                else
                    y = (float) (intToNormalized(0) * rect.height() + padding);
                float r = (thumbRadius) * 3;
                paint.setColor(defaultBarColor);
                canvas.drawCircle(x, y, r, paint);
                paint.setColor(secondaryColor);
                canvas.drawCircle(x, y, r - thumbRadius, paint);
            }
        } else {
            if (Orientation.HORIZONTIAL.equals(orientation))
                drawHorizontalTrack(canvas);
            else
                drawVerticalTrack(canvas);

        } // Draw circles on line if required

        // Dots start at the value-0 point and are spaced by track width / (stepCount − 1),
        // truncated to int. Width 300, padding 20 and 5 steps give 20, 85, 150, 215, 280.
        if (stepCount > 0) {
            if (stepPoints.isEmpty() && Orientation.HORIZONTIAL.equals(orientation)) {
                // Recomputed here because in bitmap-track mode rect was never set during this
                // draw.
                rect.set(padding, (getHeight() - barThickness) * 0.5f, getWidth() - padding, (getHeight() + barThickness) * 0.5f);
                Point point2 = new Point();
                point2.x = (int) (getWidth() * 0.5f);
                point2.y = (int) (getHeight() * 0.5f);
                if (Orientation.HORIZONTIAL.equals(orientation))
                    point2.x = (int) (intToNormalized(0) * rect.width() + padding);
                else
                    point2.y = (int) (intToNormalized(0) * rect.height() + padding);
                int stepPixels = (int) ((1.0 / (stepCount - 1)) * rect.width());
                for (int i = 0; i < stepCount; i++) {
                    Point point = new Point(point2);
                    point.x += stepPixels * i;
                    stepPoints.add(point);
                }
            }

            // r is declared outside the loop so unfilled dots can grow from one dot to the next.
            float r = (thumbRadius) * 3;
            if (Orientation.HORIZONTIAL.equals(orientation)) {
                for (Iterator iterator = stepPoints.iterator(); iterator.hasNext(); ) {
                    Point point = (Point) iterator.next();
                    if (dotsVisible)
                        paint.setColor(defaultBarColor);
                    else {
                        if (point.x > normalizedToX(normalizedValue))
                            paint.setColor(secondaryColor);
                        else
                            paint.setColor(defaultBarColor);
                    }
                    canvas.drawCircle(point.x, point.y, r, paint);
                    if (!dotsFilled)
                        r += thumbRadius;
                }
            }
        }
        // An opaque paint draws the thumb bitmap at full opacity.
        paint.setColor(android.graphics.Color.argb(0xff, 0x00, 0x00, 0x00));
        // The thumb is centred on the value position along the main axis and on the view centre
        // across it.
        if (Orientation.HORIZONTIAL.equals(orientation)) {
            float x = normalizedToX(normalizedValue);
            canvas.save();
            canvas.drawBitmap(bitmapMax, x - halfBitmapWidth, (getHeight() * 0.5f) - halfBitmapHeight, paint);
            canvas.restore();
        } else {
            float y = normalizedToY(normalizedValue);
            canvas.save();
            canvas.drawBitmap(bitmapMax, (getWidth() * 0.5f) - halfBitmapWidth, y - halfBitmapHeight, paint);
            canvas.restore();
        }
        value(normalizedValue);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        Bundle bundle = (Bundle) parcelable;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedValue = bundle.getDouble("VALUE");
    }
    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("VALUE", normalizedValue);
        return bundle;
    }

    /**
     * Called at ACTION_UP, which includes taps, and at ACTION_CANCEL during a drag.
     */
    public final void notifyDragEnd() {
        isDragging = false;
        if (!listeners.isEmpty()) {
            for (Object listener : listeners) {
                ((OnRangeSeekBarChangeListener) listener).
                        onDragEnd(getSelectedValue());
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false leaves events on a disabled bar unconsumed.
        if (!isEnabled()) {
            return false;
        }
        int pointerIndex;
        // The low byte is the action without the pointer index.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = motionEvent.getPointerId(motionEvent.getPointerCount() - 1);
                pointerIndex = motionEvent.findPointerIndex(activePointerId);
                // Stored as the origin for the ACTION_MOVE slop test.
                downMotionX = motionEvent.getX(pointerIndex);
                float downY = motionEvent.getY(pointerIndex);
                // only start dragging when the touch lands near the thumb
                boolean nearX = Math.abs(downMotionX - normalizedToX(normalizedValue)) <= thumbSpacingX;
                boolean nearY = Math.abs(downY - normalizedToY(normalizedValue)) <= thumbSpacingY;
                // A touch counts only if it is near the thumb on both axes. Otherwise it goes to
                // View's default handling and no drag starts.
                if (!nearX || !nearY)
                    return super.onTouchEvent(motionEvent);
                // The thumb jumps to the finger at once; the parent is told not to intercept so
                // scrolling containers cannot take over the gesture.
                setPressed(true);
                invalidate();
                notifyDragStart();
                updateFromTouch(motionEvent);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
            // Without an active drag, the tap still runs start, update and end, so the thumb jumps
            // to the tap point and onDragEnd fires. updateFromTouch passes false, so no
            // onRangeChanged is sent here.
            case MotionEvent.ACTION_UP: {
                if (isDragging) {
                    updateFromTouch(motionEvent);
                    notifyDragEnd();
                    setPressed(false);
                } else {
                    notifyDragStart();
                    updateFromTouch(motionEvent);
                    notifyDragEnd();
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                if (orientation == null)
                    return true;
                if (isDragging) {
                    updateFromTouch(motionEvent);
                } else {
                    // The slop is measured along x for both orientations.
                    if (Math.abs(motionEvent.getX(motionEvent.findPointerIndex(activePointerId)) - downMotionX) > scaledTouchSlop) {
                        setPressed(true);
                        invalidate();
                        notifyDragStart();
                        updateFromTouch(motionEvent);
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }

                // Runs on every MOVE, including moves still under the slop, and reports the
                // current value with fromUser true.
                if (notifyWhileDragging && !listeners.isEmpty()) {
                    Iterator iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        ((OnRangeSeekBarChangeListener) iterator.next()).
                                onRangeChanged(getSelectedValue(), true);
                    }
                }
                break;
            }
            // A cancelled drag ends without moving the thumb.
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    notifyDragEnd();
                    setPressed(false);
                }
                invalidate();
                break;
            // The pointer at the highest index becomes active, and its x resets the slop origin.
            case MotionEvent.ACTION_POINTER_DOWN: {
                pointerIndex = motionEvent.getPointerCount() - 1;
                downMotionX = motionEvent.getX(pointerIndex);
                activePointerId = motionEvent.getPointerId(pointerIndex);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The pointer index bits give the pointer that lifted. If it was the active one,
                // tracking switches to the other of the first two pointers.
                int actionIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (motionEvent.getPointerId(actionIndex) == activePointerId) {
                    if (actionIndex != 0) {
                        pointerIndex = 0;
                    } else {
                        pointerIndex = 1;
                    }
                    downMotionX = motionEvent.getX(pointerIndex);
                    motionEvent.getY(pointerIndex);
                    activePointerId = motionEvent.getPointerId(pointerIndex);
                }
                invalidate();
                break;
            }
            default:
                break;
        }
        // Every action that reaches here is consumed; only a disabled view or an off-thumb
        // ACTION_DOWN returns earlier.
        return true;
    }

    /**
     * Setting isDragging makes later MOVEs update without the slop test and makes ACTION_UP take
     * the drag path.
     */
    public final void notifyDragStart() {
        isDragging = true;
        if (!listeners.isEmpty()) {
            for (Object listener : listeners) {
                // the listener interface has no drag-start callback
                getSelectedValue();
            }
        }
    }

    /**
     * Maps the active pointer onto [0, 1] after removing the padding: width 300, padding 20 and x
     * 150 give 130 / 260 = 0.5. A view no longer than both paddings yields 0.
     */
    public final void updateFromTouch(MotionEvent motionEvent) {
        int pointerIndex = motionEvent.findPointerIndex(activePointerId);
        double normalizedValue = 0.0d;
        if (Orientation.HORIZONTIAL.equals(orientation)) {
            float touch = motionEvent.getX(pointerIndex);
            float length = (float) getWidth();
            float bothPaddings = 2 * this.padding;
            if (!(length <= bothPaddings)) {
                normalizedValue = Math.min(1.0d, Math.max(0.0d, (touch - this.padding) / (length - bothPaddings)));
            }
        } else {
            float touch = motionEvent.getY(pointerIndex);
            float length = (float) getHeight();
            float bothPaddings = 2 * this.padding;
            if (!(length <= bothPaddings)) {
                normalizedValue = Math.min(1.0d, Math.max(0.0d, (touch - this.padding) / (length - bothPaddings)));
            }
        }
        // false keeps this from calling onRangeChanged; the callers report through onTouchEvent.
        setNormalizedValue(normalizedValue, false);
    }

    /**
     * onRangeChanged gets fromUser true only from ACTION_MOVE and false from setNormalizedValue;
     * onDragEnd receives the value when a drag or tap ends.
     */
    public interface OnRangeSeekBarChangeListener {
        void onRangeChanged(int value, boolean fromUser);
        void onDragEnd(int value);
    }
}
