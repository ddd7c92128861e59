// Stand-in for GPUImage's GPUImageFilter (not served; the real one is an OpenGL shader): called
// members only. The base filter leaves pixels as they are; subclasses change each pixel's colour.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
    public static final String NO_FILTER_VERTEX_SHADER = "";
    public static final String NO_FILTER_FRAGMENT_SHADER = "";

    public GPUImageFilter() {
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
    }

    /** Colour of one pixel, each channel 0..1 (r, g, b changed in place). */
    protected void filterColor(float[] rgb) {
    }

    /** Applies the filter to ARGB pixels (width x height); returns the new pixels. */
    public int[] applyToPixels(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgb[0] = ((p >> 16) & 0xff) / 255f;
            rgb[1] = ((p >> 8) & 0xff) / 255f;
            rgb[2] = (p & 0xff) / 255f;
            filterColor(rgb);
            out[i] = (p & 0xff000000) | (channel(rgb[0]) << 16) | (channel(rgb[1]) << 8) | channel(rgb[2]);
        }
        return out;
    }

    protected static int channel(float v) {
        int c = Math.round(v * 255f);
        return c < 0 ? 0 : Math.min(c, 255);
    }

    protected static float luminance(float[] rgb) {
        return rgb[0] * 0.2125f + rgb[1] * 0.7154f + rgb[2] * 0.0721f;
    }
}
