package com.telrifen.cjsbds.ixrozo.scancards.filter;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/** Saturation filter for card pictures: 0 grey, 1 unchanged, above 1 stronger colours. */
public class SaturationFilterTransformation extends ClonableGPUFilterTransformation {
    public final float saturation;

    public SaturationFilterTransformation(float saturation) {
        super(new GPUImageSaturationFilter(saturation));
        this.saturation = saturation;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("com.telrifen.cjsbds.ixrozo.scancards.filter.SaturationFilterTransformation.1" + "," + this.saturation).getBytes(Key.CHARSET));
    }

    @Override
    public final ClonableGPUFilterTransformation copy() {
        return new SaturationFilterTransformation(saturation);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SaturationFilterTransformation other = (SaturationFilterTransformation) obj;
        return Float.compare(this.saturation, other.saturation) == 0;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(saturation) + "SaturationFilterTransformation".hashCode();
    }

    @Override
    public final String toString() {
        return "SaturationFilterTransformation{" + "saturation=" + this.saturation + "}";
    }
}
