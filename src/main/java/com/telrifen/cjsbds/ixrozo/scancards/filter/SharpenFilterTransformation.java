/*
 * Wraps the GPUImage sharpen filter and keeps its value, so copy() can rebuild an equal filter and
 * values() can feed the inherited cache key, equality and hash.
 */
package com.telrifen.cjsbds.ixrozo.scancards.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/** Sharpen filter for card pictures (sharpness 0 leaves the picture unchanged). */
public class SharpenFilterTransformation extends ValuesFilterTransformation {
    public final float sharpness;

    public SharpenFilterTransformation(float sharpness) {
        super(new GPUImageSharpenFilter(sharpness));
        this.sharpness = sharpness;
    }

    @Override
    public final ClonableGPUFilterTransformation copy() {
        return new SharpenFilterTransformation(sharpness);
    }

    @Override
    protected float[] values() {
        // Only sharpness goes into the key, so two instances with equal sharpness share one cached
        // result.
        return new float[]{sharpness};
    }
}
