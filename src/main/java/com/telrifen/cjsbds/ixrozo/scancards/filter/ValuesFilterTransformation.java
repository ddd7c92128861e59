package com.telrifen.cjsbds.ixrozo.scancards.filter;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A card filter set by a few numbers: the cache key, equality, hash and text come from its class
 * and those numbers.
 */
public abstract class ValuesFilterTransformation extends ClonableGPUFilterTransformation {

    public ValuesFilterTransformation(GPUImageFilter filter) {
        super(filter);
    }

    /** The numbers that set this filter. */
    protected abstract float[] values();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        StringBuilder key = new StringBuilder(getClass().getName()).append(".1");
        for (float value : values()) {
            key.append(',').append(value);
        }
        messageDigest.update(key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return Arrays.equals(values(), ((ValuesFilterTransformation) obj).values());
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(values()) + getClass().getSimpleName().hashCode();
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + Arrays.toString(values());
    }
}
