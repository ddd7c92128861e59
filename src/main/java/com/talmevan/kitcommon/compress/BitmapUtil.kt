package com.talmevan.kitcommon.compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import kotlin.math.sqrt

/** Decoding images scaled to a bound, and shrinking large bitmaps. */
object BitmapUtil {

    /** Largest size [shrinkBitmap] leaves a bitmap at, in bytes. */
    const val MAX_BYTES = 2 * 1024 * 1024

    /**
     * Decodes the file so that it fits into maxWidth x maxHeight (aspect kept, EXIF rotation
     * applied); null when the file cannot be decoded.
     */
    @JvmStatic
    @JvmOverloads
    fun decodeScaledBitmap(
        path: String,
        maxWidth: Float,
        maxHeight: Float,
        config: Bitmap.Config? = Bitmap.Config.ARGB_8888
    ): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        val opts = BitmapFactory.Options().apply {
            inSampleSize = sample
            if (config != null) inPreferredConfig = config
        }
        var bitmap = BitmapFactory.decodeFile(path, opts) ?: return null
        val degrees = readRotation(path)
        val swap = degrees == 90 || degrees == 270
        val scale = minOf(
            maxWidth / (if (swap) bitmap.height else bitmap.width),
            maxHeight / (if (swap) bitmap.width else bitmap.height),
            1f
        )
        if (scale < 1f || degrees != 0) {
            val matrix = Matrix()
            if (scale < 1f) matrix.postScale(scale, scale)
            if (degrees != 0) matrix.postRotate(degrees.toFloat())
            val out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            if (out !== bitmap) bitmap.recycle()
            bitmap = out
        }
        return bitmap
    }

    /** Scales the bitmap down (aspect kept) until it takes at most [MAX_BYTES]. */
    @JvmStatic
    fun shrinkBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || bitmap.byteCount <= MAX_BYTES) return bitmap
        val factor = sqrt(MAX_BYTES.toDouble() / bitmap.byteCount)
        val w = maxOf(1, (bitmap.width * factor).toInt())
        val h = maxOf(1, (bitmap.height * factor).toInt())
        return Bitmap.createScaledBitmap(bitmap, w, h, true)
    }

    private fun readRotation(path: String): Int = try {
        when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: Exception) {
        0
    }
}
