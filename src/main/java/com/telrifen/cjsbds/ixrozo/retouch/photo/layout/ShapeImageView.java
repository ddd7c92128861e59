/*
 * A magnifier ImageView using the MATRIX scale type, so whoever sets its image matrix decides
 * which part of the picture shows. Its setters store a screen control and a zoom holder. When
 * pivot is set, onDraw adds a white three-pixel ring at the view's centre.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib.ZoomViewHolder;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.MyPoint;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.ScreenControl;

/**
 * The magnifier of the retouch screen: shows the picture around the touched point (the effect sets
 * the matrix) and marks the touch point in its centre.
 */
public class ShapeImageView extends AppCompatImageView {
    /**
     * Only its nullness is read here: the ring goes at the view centre, not at the point's
     * coordinates.
     */
    public MyPoint pivot;
    private ScreenControl screenControl;
    private ZoomViewHolder zoomViewHolder;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3f);
        markPaint.setColor(Color.WHITE);
        // With MATRIX, the picture is placed purely by the image matrix and not fitted to the
        // view.
        setScaleType(ScaleType.MATRIX);
    }

    public void setScreenControl(ScreenControl screenControl) {
        this.screenControl = screenControl;
    }

    public void setZoomViewHolder(ZoomViewHolder zoomViewHolder) {
        this.zoomViewHolder = zoomViewHolder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pivot != null) {
            // Drawn after super.onDraw, so it sits on top of the picture; the radius is a tenth of
            // the smaller side, e.g. 30 px for a 300×400 view.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 10f, markPaint);
        }
    }
}
