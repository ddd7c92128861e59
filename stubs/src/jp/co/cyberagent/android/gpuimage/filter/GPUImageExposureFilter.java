// Stand-in for GPUImage's GPUImageExposureFilter (not served): called members only.
// Multiplies the colour by 2^exposure.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExposureFilter extends GPUImageFilter {
    private float exposure;

    public GPUImageExposureFilter() {
        this(0f);
    }

    public GPUImageExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    /**
     * Shaders are ignored in this stub; GPUImage renders with the given shaders.
     */
    public GPUImageExposureFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    @Override
    protected void filterColor(float[] rgb) {
        float f = (float) Math.pow(2.0, exposure);
        rgb[0] *= f;
        rgb[1] *= f;
        rgb[2] *= f;
    }
}
