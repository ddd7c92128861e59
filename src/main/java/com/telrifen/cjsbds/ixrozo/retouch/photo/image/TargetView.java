/*
 * Draws a circular crosshair marker over the image. The marker's centre is kept in image
 * coordinates and mapped to screen through groundImage.matrix at every draw, so it follows pans
 * and zooms. initTarget must run after screenControl is set and before the first draw, because it
 * reads the image size from screenControl.groundImage.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.telrifen.cjsbds.R;

public class TargetView extends View {

    public int radius;
    public ScreenControl screenControl;
    public GroundImage groundImage;
    public MyPoint topLeft;
    public MyPoint bottomRight;
    public MyPoint clipTopLeft;
    public MyPoint clipBottomRight;
    public MyPoint previousCenter;
    public MyPoint initialCenter;
    public MyPoint center;
    public MyPaint paint;
    public int tickLength;

    public TargetView(Context context) {
        super(context);
    }

    /**
     * The tick length is a third of the radius. The centre starts at the middle of the image; for
     * example, 800x600 gives (400, 300).
     */
    public final void initTarget() {
        this.radius = getContext().getResources().getDimensionPixelOffset(R.dimen.n_target_radius);
        this.tickLength = this.radius / 3;
        this.paint = new MyPaint();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(Color.WHITE);
        this.topLeft = new MyPoint(0.0f, 0.0f);
        this.groundImage = this.screenControl.groundImage;
        this.bottomRight = new MyPoint(this.groundImage.imageWidth, this.groundImage.imageHeight);
        this.center = new MyPoint(this.groundImage.imageWidth / 2.0f, this.groundImage.imageHeight / 2.0f);
        this.initialCenter = new MyPoint(this.groundImage.imageWidth / 2.0f, this.groundImage.imageHeight / 2.0f);
    }

    public int getRadius() {
        return this.radius;
    }

    /**
     * Marker centre in view coordinates under the current image matrix.
     */
    public MyPoint getTargetPoint() {
        return this.center.transform(this.groundImage.matrix);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = this.groundImage.matrix;
        // Drawing is clipped to the image's on-screen rectangle, found by mapping its two corners
        // through the matrix.
        this.clipTopLeft = this.topLeft.transform(matrix);
        this.clipBottomRight = this.bottomRight.transform(matrix);
        canvas.clipRect(this.clipTopLeft.x, this.clipTopLeft.y, this.clipBottomRight.x, this.clipBottomRight.y);
        MyPoint transformedCenter = this.center.transform(matrix);
        // Clamps the centre into that rectangle, so the marker stays on the image even when its
        // centre maps outside it.
        transformedCenter.x = Math.min(Math.max(this.clipTopLeft.x, transformedCenter.x), this.clipBottomRight.x);
        transformedCenter.y = Math.min(Math.max(this.clipTopLeft.y, transformedCenter.y), this.clipBottomRight.y);
        canvas.drawCircle(transformedCenter.x, transformedCenter.y, this.radius, this.paint);
        // Draws four ticks at 0, 90, 180 and 270 degrees, each running inward from the circle's
        // edge. With radius 60 the tick is 20 long and spans 40 to 60 from the centre.
        for (int angle = 0; angle < 4; angle++) {
            canvas.save();
            canvas.translate(transformedCenter.x, transformedCenter.y);
            canvas.rotate(angle * 90);
            canvas.drawLine(this.radius - this.tickLength, 0.0f, this.radius, 0.0f, this.paint);
            canvas.restore();
        }
    }

    /**
     * Keeps the tick at a third of the radius; the view is not redrawn here.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        this.tickLength = radius / 3;
    }
}
