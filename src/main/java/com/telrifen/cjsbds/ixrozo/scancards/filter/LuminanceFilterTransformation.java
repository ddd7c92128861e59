package com.telrifen.cjsbds.ixrozo.scancards.filter;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter;

/** Luminance filter for card pictures: grey scale. */
public class LuminanceFilterTransformation extends ClonableGPUFilterTransformation {

    public LuminanceFilterTransformation() {
        super(new GPUImageLuminanceFilter());
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("com.telrifen.cjsbds.ixrozo.scancards.filter.LuminanceFilterTransformation.1").getBytes(Key.CHARSET));
    }

    @Override
    public final ClonableGPUFilterTransformation copy() {
        return new LuminanceFilterTransformation();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LuminanceFilterTransformation other = (LuminanceFilterTransformation) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(0) + "LuminanceFilterTransformation".hashCode();
    }

    @Override
    public final String toString() {
        return "LuminanceFilterTransformation{" + "}";
    }
}
