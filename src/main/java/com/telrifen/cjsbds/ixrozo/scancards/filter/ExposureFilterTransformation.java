/*
 * Brightens or darkens an image on the GPU by an exposure value, which is written into both the
 * shader uniform and the disk cache key. Equality, hashing and the cache key all derive from the
 * exposure alone, so instances with the same value share cached results. copy() builds a new
 * instance, with a new filter, from that value.
 */
package com.telrifen.cjsbds.ixrozo.scancards.filter;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation;

public class ExposureFilterTransformation extends ClonableGPUFilterTransformation {
    public final float exposure;

    public ExposureFilterTransformation(float exposure) {
        // The fragment shader multiplies each RGB channel by 2 to the power of exposure and keeps
        // alpha: 1.0 doubles the channels, -1.0 halves them and 0 leaves them unchanged.
        this(new GPUImageExposureFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                " varying highp vec2 textureCoordinate;\n \n uniform sampler2D inputImageTexture;\n uniform highp float exposure;\n \n void main()\n {\n     highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n     \n     gl_FragColor = vec4(textureColor.rgb * pow(2.0, exposure), textureColor.w);\n } "), exposure);
    }

    private ExposureFilterTransformation(GPUImageExposureFilter filter, float exposure) {
        super(filter);
        this.exposure = exposure;
        // store the exposure on the filter (the shader uniform)
        filter.setExposure(exposure);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Appending the exposure gives each value its own key, so Glide does not serve an image
        // cached under a different exposure.
        messageDigest.update(("jp.wasabeef.glide.transformations.gpu.ExposureFilterTransformation.1" + this.exposure).getBytes(Key.CHARSET));
    }

    @Override
    public final ClonableGPUFilterTransformation copy() {
        return new ExposureFilterTransformation(exposure);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!(obj instanceof GPUFilterTransformation)) {
            return false;
        }
        return Float.compare(this.exposure, ((ExposureFilterTransformation) obj).exposure) == 0;
    }

    @Override
    public final int hashCode() {
        // Equal exposures give equal hashes, which matches equals and its Float.compare check.
        return Objects.hash(this.exposure) + 648285380;
    }

    @Override
    public final String toString() {
        return "ExposureFilterTransformation{exposure=" + this.exposure + "}";
    }
}
