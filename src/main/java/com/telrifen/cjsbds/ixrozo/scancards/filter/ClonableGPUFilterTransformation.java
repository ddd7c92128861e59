/*
 * Glide GPU filter transformation base that adds copy(), so a subclass can hand out a new instance
 * holding its own GPUImage filter object.
 */
package com.telrifen.cjsbds.ixrozo.scancards.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation;

public abstract class ClonableGPUFilterTransformation extends GPUFilterTransformation {
    public abstract ClonableGPUFilterTransformation copy();

    public ClonableGPUFilterTransformation(GPUImageFilter filter) {
        super(filter);
    }
}
