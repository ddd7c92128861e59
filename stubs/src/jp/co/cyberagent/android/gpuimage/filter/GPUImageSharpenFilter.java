// Stand-in for GPUImage's GPUImageSharpenFilter (not served): called members only.
// 3x3 sharpening: the pixel times (1 + 4 * sharpness) minus its four neighbours times sharpness.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Sharpens an int pixel array on the CPU through applyToPixels, unlike GPUImage, which runs this
 * same kernel in an OpenGL ES fragment shader.
 */
public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness;

    public GPUImageSharpenFilter() {
        this(0f);
    }

    public GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public int[] applyToPixels(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float center = 1f + 4f * sharpness;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int p = pixels[i];
                int l = pixels[y * width + Math.max(x - 1, 0)];
                int r = pixels[y * width + Math.min(x + 1, width - 1)];
                int t = pixels[Math.max(y - 1, 0) * width + x];
                int b = pixels[Math.min(y + 1, height - 1) * width + x];
                int result = p & 0xff000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    float v = center * ((p >> shift) & 0xff)
                            - sharpness * (((l >> shift) & 0xff) + ((r >> shift) & 0xff) + ((t >> shift) & 0xff) + ((b >> shift) & 0xff));
                    result |= channel(v / 255f) << shift;
                }
                out[i] = result;
            }
        }
        return out;
    }
}
