/*
 * Wraps the GPUImage saturation filter and keeps its value, so copy() can rebuild an equal filter
 * and values() can feed the inherited cache key, equality and hash.
 */
package com.telrifen.cjsbds.ixrozo.scancards.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/** Saturation filter for card pictures: 0 grey, 1 unchanged, above 1 stronger colours. */
public class SaturationFilterTransformation extends ValuesFilterTransformation {
    public final float saturation;

    public SaturationFilterTransformation(float saturation) {
        super(new GPUImageSaturationFilter(saturation));
        this.saturation = saturation;
    }

    @Override
    public final ClonableGPUFilterTransformation copy() {
        return new SaturationFilterTransformation(saturation);
    }

    @Override
    protected float[] values() {
        // A single value: 1.0 and 1.5 give different cache keys, so they are cached as separate
        // results.
        return new float[]{saturation};
    }
}
