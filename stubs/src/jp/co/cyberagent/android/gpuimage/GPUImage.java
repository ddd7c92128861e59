// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage, not served; the real one renders with
// OpenGL): called members only. The filter is applied to the bitmap's pixels on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** A new bitmap with the filter applied to every pixel of the image. */
    public Bitmap getBitmapWithFilterApplied() {
        if (image == null) {
            return null;
        }
        Bitmap src = image.getConfig() == Bitmap.Config.ARGB_8888 ? image : image.copy(Bitmap.Config.ARGB_8888, false);
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = filter.applyToPixels(pixels, w, h);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
