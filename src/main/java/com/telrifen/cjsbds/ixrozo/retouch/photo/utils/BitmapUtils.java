/*
 * Shrinks a bitmap so it fits inside a target box while keeping its aspect ratio, drawing it onto
 * a new bitmap through a canvas.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.telrifen.cjsbds.ixrozo.retouch.photo.image.MyPaint;

public abstract class BitmapUtils {
    // Scales the bitmap down to fit into width x height; a bitmap that already fits is copied as mutable and the original recycled.
    public static Bitmap scaleBitmap(Bitmap image, int width, int height) {
        // The larger of the two ratios wins, so dividing both sides by it makes both fit; for
        // example, 4000x3000 into 1000x1000 gives max(4.0, 3.0) = 4.0.
        float scale = Math.max(((float) image.getWidth()) / ((float) width), ((float) image.getHeight()) / ((float) height));
        Bitmap.Config bitmapConfig;
        // Below 1 both sides are already smaller than the box. A scale of exactly 1 falls to the
        // else branch and is redrawn at the same size.
        if (((double) scale) < 1.0d) {
            Bitmap tmp = image;
            bitmapConfig = image.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            image = image.copy(bitmapConfig, true);
            tmp.recycle();
        } else {
            int image_w = image.getWidth();
            int image_h = image.getHeight();
            // Continuing the example, 4000/4 = 1000 and 3000/4 = 750. The int cast truncates any
            // fraction.
            width = (int) (((float) image_w) / scale);
            height = (int) (((float) image_h) / scale);
            bitmapConfig = image.getConfig();
            Bitmap output;
            if (bitmapConfig == null) {
                output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } else {
                // The 5-pixel floor applies only when the source has a known config. The ARGB_8888
                // branch uses the computed size as it is.
                if (width < 5) {
                    width = 5;
                }
                if (height < 5) {
                    height = 5;
                }
                output = Bitmap.createBitmap(width, height, bitmapConfig);
            }
            if (output != null) {
                // Drawing the whole source rectangle into the smaller destination rectangle lets
                // the canvas do the resampling.
                new Canvas(output).drawBitmap(image, new Rect(0, 0, image_w, image_h), new Rect(0, 0, width, height), new MyPaint());
            }
            image = output;
        }
        return image;
    }
}
