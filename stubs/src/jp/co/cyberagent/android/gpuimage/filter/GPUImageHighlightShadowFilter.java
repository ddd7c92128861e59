// Stand-in for GPUImage's GPUImageHighlightShadowFilter (not served): called members only.
// shadows (0..1) lifts the dark parts, highlights (0..1, 1 = unchanged) darkens the bright parts,
// with the same curves as the library's shader.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Computes the shadow and highlight curves per pixel on the CPU, unlike GPUImage, which evaluates
 * them in an OpenGL ES fragment shader on the GPU.
 */
public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private float shadows;
    private float highlights;

    public GPUImageHighlightShadowFilter() {
        this(0f, 1f);
    }

    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
        this.shadows = shadows;
        this.highlights = highlights;
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }

    @Override
    protected void filterColor(float[] rgb) {
        float l = luminance(rgb);
        float shadow = clamp((float) (Math.pow(l, 1.0 / (shadows + 1.0)) - 0.76 * Math.pow(l, 2.0 / (shadows + 1.0))) - l, 0f, 1f);
        float highlight = clamp((float) (1.0 - (Math.pow(1.0 - l, 1.0 / (2.0 - highlights)) - 0.8 * Math.pow(1.0 - l, 2.0 / (2.0 - highlights)))) - l, -1f, 0f);
        float target = l + shadow + highlight;
        if (l <= 0f) {
            rgb[0] = rgb[1] = rgb[2] = target;
            return;
        }
        float k = target / l;
        rgb[0] *= k;
        rgb[1] *= k;
        rgb[2] *= k;
    }

    private static float clamp(float v, float lo, float hi) {
        return v < lo ? lo : Math.min(v, hi);
    }
}
