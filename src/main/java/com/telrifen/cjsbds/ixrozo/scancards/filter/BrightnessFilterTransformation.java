package com.telrifen.cjsbds.ixrozo.scancards.filter;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/** Brightness filter for card pictures: adds brightness (-1..1) to every channel. */
public class BrightnessFilterTransformation extends ClonableGPUFilterTransformation {
    public final float brightness;

    public BrightnessFilterTransformation(float brightness) {
        super(new GPUImageBrightnessFilter(brightness));
        this.brightness = brightness;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("com.telrifen.cjsbds.ixrozo.scancards.filter.BrightnessFilterTransformation.1" + "," + this.brightness).getBytes(Key.CHARSET));
    }

    @Override
    public final ClonableGPUFilterTransformation copy() {
        return new BrightnessFilterTransformation(brightness);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BrightnessFilterTransformation other = (BrightnessFilterTransformation) obj;
        return Float.compare(this.brightness, other.brightness) == 0;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(brightness) + "BrightnessFilterTransformation".hashCode();
    }

    @Override
    public final String toString() {
        return "BrightnessFilterTransformation{" + "brightness=" + this.brightness + "}";
    }
}
