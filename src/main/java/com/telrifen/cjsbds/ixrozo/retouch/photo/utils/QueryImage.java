/*
 * Shared MediaStore query arguments for ImageFile; its orientation read depends on index 3 of
 * queryProjection.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.utils;

public abstract class QueryImage {
    public static final String[] imageMimeTypes = new String[]{"image/jpeg", "image/png", "image/gif"};
    public static final String[] queryProjection = new String[]{"_id", "datetaken", "date_added", "orientation", "_data"};
}
