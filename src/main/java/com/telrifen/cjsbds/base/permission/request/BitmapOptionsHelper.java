/*
 * Sets outColorSpace on the given options to null; a null options argument throws
 * NullPointerException.
 */
package com.telrifen.cjsbds.base.permission.request;

import android.graphics.BitmapFactory;

public final class BitmapOptionsHelper {

    public static void clearColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
}
