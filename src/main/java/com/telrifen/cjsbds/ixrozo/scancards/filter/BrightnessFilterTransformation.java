/*
 * Wraps the GPUImage brightness filter and keeps its value, so copy() can rebuild an equal filter
 * and values() can feed the inherited cache key, equality and hash.
 */
package com.telrifen.cjsbds.ixrozo.scancards.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/** Brightness filter for card pictures: adds brightness (-1..1) to every channel. */
public class BrightnessFilterTransformation extends ValuesFilterTransformation {
    public final float brightness;

    public BrightnessFilterTransformation(float brightness) {
        super(new GPUImageBrightnessFilter(brightness));
        this.brightness = brightness;
    }

    @Override
    public final ClonableGPUFilterTransformation copy() {
        // Gives a new filter with the same value, equal to this one.
        return new BrightnessFilterTransformation(brightness);
    }

    @Override
    protected float[] values() {
        return new float[]{brightness};
    }
}
