/*
 * Makes a grayscale copy of a Glide-loaded bitmap by drawing it through a zero-saturation color
 * filter into a same-sized bitmap from the pool. The cache key, equals and hashCode depend only on
 * the class, so every instance shares cached results.
 */
package com.telrifen.cjsbds.ixrozo.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import java.security.MessageDigest

// 黑白图片
class BlackWhiteTransformation : BitmapTransformation() {

    // 更新图片id 避免复用
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // A fixed string with no per-instance data keeps the disk key the same for all instances.
        messageDigest.update(("com.gcc.projectlib.glide.BlackWhiteTransformation").toByteArray(Key.CHARSET))
    }

    public override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = source.width
        val height = source.height
        // The output keeps the source size and ignores outWidth and outHeight; a null config falls
        // back to ARGB_8888.
        val bitmap = pool.get(width, height, source.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val saturationMatrix = ColorMatrix()
        // Saturation 0 reduces each pixel's color to gray while alpha is kept.
        saturationMatrix.setSaturation(0f)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(saturationMatrix)
        canvas.drawBitmap(source, 0f, 0f, paint)
        return bitmap
    }

    override fun equals(other: Any?): Boolean = other?.javaClass == this.javaClass

    /**
     * A constant hash matches equals, which compares only the class.
     */
    override fun hashCode(): Int = Util.hashCode(1412908266, 17)
}
