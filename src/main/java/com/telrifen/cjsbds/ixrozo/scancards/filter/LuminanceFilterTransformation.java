/*
 * Wraps the GPUImage luminance filter, which takes no values, so copy() simply builds a new
 * instance.
 */
package com.telrifen.cjsbds.ixrozo.scancards.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter;

/** Luminance filter for card pictures: grey scale. */
public class LuminanceFilterTransformation extends ValuesFilterTransformation {

    public LuminanceFilterTransformation() {
        super(new GPUImageLuminanceFilter());
    }

    @Override
    public final ClonableGPUFilterTransformation copy() {
        return new LuminanceFilterTransformation();
    }

    @Override
    protected float[] values() {
        // With no values, every instance has the same cache key and hash, and all instances are
        // equal.
        return new float[]{};
    }
}
