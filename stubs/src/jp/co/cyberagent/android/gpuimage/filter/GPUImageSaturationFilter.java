// Stand-in for GPUImage's GPUImageSaturationFilter (not served): called members only.
// Mixes the grey (luminance) and the colour: 0 grey, 1 unchanged, above 1 stronger colours.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationFilter extends GPUImageFilter {
    private float saturation;

    public GPUImageSaturationFilter() {
        this(1f);
    }

    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void filterColor(float[] rgb) {
        float l = luminance(rgb);
        for (int i = 0; i < 3; i++) {
            rgb[i] = l + (rgb[i] - l) * saturation;
        }
    }
}
