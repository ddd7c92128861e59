/*
 * Wraps the GPUImage highlight/shadow filter and keeps both values, so copy() can rebuild an equal
 * filter and values() can feed the inherited cache key, equality and hash.
 */
package com.telrifen.cjsbds.ixrozo.scancards.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

/** Highlights and shadows filter for card pictures: lifts the shadows, tones down the highlights. */
public class HighlightsAndShadowsFilterTransformation extends ValuesFilterTransformation {
    public final float shadows;
    public final float highlights;

    public HighlightsAndShadowsFilterTransformation(float shadows, float highlights) {
        super(new GPUImageHighlightShadowFilter(shadows, highlights));
        this.shadows = shadows;
        this.highlights = highlights;
    }

    @Override
    public final ClonableGPUFilterTransformation copy() {
        return new HighlightsAndShadowsFilterTransformation(shadows, highlights);
    }

    @Override
    protected float[] values() {
        // The order is shadows, then highlights; swapping the two values gives a different cache
        // key, and the filters are then unequal.
        return new float[]{shadows, highlights};
    }
}
