/*
 * A frame layout that fills its whole area with a white rectangle, which its children then draw
 * over. setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default. onLayout
 * resizes the rectangle to the current width and height, so it covers the frame after every layout
 * pass.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrifen.cjsbds.ixrozo.retouch.photo.image.MyPaint;

public class ShapeImageFrameView extends FrameLayout {
    public final Rect bounds;
    public final MyPaint paint;

    public ShapeImageFrameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.bounds = new Rect();
        this.paint = new MyPaint();
        this.paint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(this.bounds, this.paint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.bounds.set(0, 0, getWidth(), getHeight());
    }
}
