/*
 * Stateless bitmap helpers. They composite onto a solid color, decode from a file path or content
 * URI, probe image dimensions, write JPEG files, and apply a color-matrix transform. The methods
 * do not depend on one another. Most failures are swallowed and come back as null or a zero size
 * instead of an exception.
 */
package com.telrifen.cjsbds.identify.main.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.util.Size
import com.talmevan.kitcommon.base.BaseActivity
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {

    fun drawOnColorBackground(originalBitmap: Bitmap, color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = color
        // The color fills the whole canvas first, so transparent areas of the source show that
        // color once the source is drawn on top.
        canvas.drawRect(
            0f, 0f, originalBitmap.width.toFloat(), originalBitmap.height.toFloat(), paint
        )
        canvas.drawBitmap(originalBitmap, 0f, 0f, null)
        return bitmap
    }

    fun loadBitmap(context: BaseActivity, path: String): Bitmap? {
        try {
            val optionsDecode = BitmapFactory.Options()
            // RGB_565 stores two bytes per pixel with no alpha, which halves memory compared with
            // ARGB_8888.
            optionsDecode.inPreferredConfig = Bitmap.Config.RGB_565
            return if (path.startsWith("content://")) {
                context.contentResolver.openInputStream(Uri.parse(path))?.use {
                    BitmapFactory.decodeStream(it, null, optionsDecode)
                }
            } else {
                BitmapFactory.decodeFile(path, optionsDecode)
            }
        } catch (e: Exception) {

        }
        return null
    }

    fun getImageSize(descriptor: FileDescriptor?): Size {
        try {
            if (descriptor != null) {
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ALPHA_8
                // Only the header is read, so no pixel memory is allocated. On a decode error
                // outWidth and outHeight are -1.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFileDescriptor(descriptor, null, options)
                return Size(options.outWidth, options.outHeight)
            }
        } catch (ignore: Exception) {

        }
        return Size(0, 0)
    }

    /**
     * A null bitmap deletes the target file and returns null. Otherwise any existing file is
     * replaced with a quality-100 JPEG, and the absolute path is returned when compress succeeds.
     */
    fun saveBitmapToFile(bitmap: Bitmap?, file: File): String? {
        if (bitmap == null) {
            file.delete()
            return null
        } else {
            if (file.exists()) {
                file.delete()
            }
            var fos: FileOutputStream? = null
            return try {
                fos = FileOutputStream(file)
                val isSaved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                if (isSaved) {
                    file.absolutePath
                } else {
                    null
                }
            } catch (e: IOException) {
                file.delete()
                null
            } finally {
                // Closing is attempted whether or not writing succeeded, and close errors are
                // ignored.
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (ignore: Exception) {
                    }
                }
            }
        }
    }

    fun toGrayscale(bitmap: Bitmap): Bitmap? {
        // createBitmap rejects zero dimensions, so empty input returns early.
        if (bitmap.height == 0 || bitmap.width == 0) return null
        val width: Int = bitmap.width
        val height: Int = bitmap.height
        val grayBitmap = Bitmap.createBitmap(width, height, bitmap.config)
        val c = Canvas(grayBitmap)
        val paint = Paint()
        val grayMatrix = ColorMatrix()
        grayMatrix.setSaturation(0f)
        val mPlus = floatArrayOf(
            1.5f,
            1.5f,
            1.5f,
            0f,
            -255f,
            1.5f,
            1.5f,
            1.5f,
            0f,
            -255f,
            1.5f,
            1.5f,
            1.5f,
            0f,
            -255f,
            0f,
            0f,
            0f,
            1f,
            0f
        )
        // This matrix replaces the saturation matrix. Each of R, G and B becomes 1.5·(r+g+b) −
        // 255, clamped to 0..255, and alpha is unchanged. For example, r=g=b=100 gives 195, while
        // r=g=b=40 gives −75, which clamps to 0.
        grayMatrix.set(mPlus)

        paint.colorFilter = ColorMatrixColorFilter(grayMatrix)

        c.drawBitmap(bitmap, 0f, 0f, paint)
        return grayBitmap
    }
}
