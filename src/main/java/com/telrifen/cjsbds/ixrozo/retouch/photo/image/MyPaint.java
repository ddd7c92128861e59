/*
 * Creates paints with antialiasing, bitmap filtering, dithering and subpixel text on by default.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.image;

import android.graphics.Paint;

public class MyPaint extends Paint {
    public MyPaint() {
        super();
        setAntiAlias(true);
        setFilterBitmap(true);
        setDither(true);
        setSubpixelText(true);
    }
}
