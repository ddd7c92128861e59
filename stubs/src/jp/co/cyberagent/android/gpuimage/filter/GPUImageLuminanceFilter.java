// Stand-in for GPUImage's GPUImageLuminanceFilter (not served): called members only.
// Turns each pixel into its luminance (grey).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLuminanceFilter extends GPUImageFilter {
    public GPUImageLuminanceFilter() {
    }

    @Override
    protected void filterColor(float[] rgb) {
        float l = luminance(rgb);
        rgb[0] = l;
        rgb[1] = l;
        rgb[2] = l;
    }
}
