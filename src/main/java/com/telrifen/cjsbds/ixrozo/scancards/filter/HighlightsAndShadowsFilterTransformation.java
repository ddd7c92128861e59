package com.telrifen.cjsbds.ixrozo.scancards.filter;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

/** Highlights and shadows filter for card pictures: lifts the shadows, tones down the highlights. */
public class HighlightsAndShadowsFilterTransformation extends ClonableGPUFilterTransformation {
    public final float shadows;
    public final float highlights;

    public HighlightsAndShadowsFilterTransformation(float shadows, float highlights) {
        super(new GPUImageHighlightShadowFilter(shadows, highlights));
        this.shadows = shadows;
        this.highlights = highlights;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("com.telrifen.cjsbds.ixrozo.scancards.filter.HighlightsAndShadowsFilterTransformation.1" + "," + this.shadows + "," + this.highlights).getBytes(Key.CHARSET));
    }

    @Override
    public final ClonableGPUFilterTransformation copy() {
        return new HighlightsAndShadowsFilterTransformation(shadows, highlights);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HighlightsAndShadowsFilterTransformation other = (HighlightsAndShadowsFilterTransformation) obj;
        return Float.compare(this.shadows, other.shadows) == 0 && Float.compare(this.highlights, other.highlights) == 0;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(shadows, highlights) + "HighlightsAndShadowsFilterTransformation".hashCode();
    }

    @Override
    public final String toString() {
        return "HighlightsAndShadowsFilterTransformation{" + "shadows=" + this.shadows + ", highlights=" + this.highlights + "}";
    }
}
