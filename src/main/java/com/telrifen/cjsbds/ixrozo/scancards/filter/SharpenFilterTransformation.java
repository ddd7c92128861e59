package com.telrifen.cjsbds.ixrozo.scancards.filter;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/** Sharpen filter for card pictures (sharpness 0 leaves the picture unchanged). */
public class SharpenFilterTransformation extends ClonableGPUFilterTransformation {
    public final float sharpness;

    public SharpenFilterTransformation(float sharpness) {
        super(new GPUImageSharpenFilter(sharpness));
        this.sharpness = sharpness;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("com.telrifen.cjsbds.ixrozo.scancards.filter.SharpenFilterTransformation.1" + "," + this.sharpness).getBytes(Key.CHARSET));
    }

    @Override
    public final ClonableGPUFilterTransformation copy() {
        return new SharpenFilterTransformation(sharpness);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SharpenFilterTransformation other = (SharpenFilterTransformation) obj;
        return Float.compare(this.sharpness, other.sharpness) == 0;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(sharpness) + "SharpenFilterTransformation".hashCode();
    }

    @Override
    public final String toString() {
        return "SharpenFilterTransformation{" + "sharpness=" + this.sharpness + "}";
    }
}
