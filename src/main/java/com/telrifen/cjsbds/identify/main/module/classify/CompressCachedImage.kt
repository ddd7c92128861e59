/*
 * Reads only the cached file's bounds to decide whether it needs re-encoding. If either side is
 * over 1280 or the size cannot be read (zero or negative), it decodes a scaled RGB_565 bitmap,
 * shrinks it further when it is large, and writes it as a quality-100 JPEG into the temp
 * directory. The fragment's cachePath is both the input and, on success, the result, so callers
 * read it after this returns.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.talmevan.kitcommon.compress.BitmapUtil
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.getAppContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Compresses the cached crop file if its dimensions exceed 1280px or cannot be read,
 * and points the cache path at the compressed copy.
 */
internal suspend fun compressCachedImage(fragment: CropFragment) {
    fun compressCachedImage() {
        var x = fragment.cachePath
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels; an unreadable file leaves them non-positive, which the check below treats as
        // needing a re-encode.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(x, options)
        val width = options.outWidth
        val height = options.outHeight
        if (width > 1280 || height > 1280 ||
            width <= 0 || height <= 0
        ) {
            getAppContext()
            val path = fragment.cachePath!!
            val max_image_length = 1280f
            val compressFormat = Bitmap.CompressFormat.JPEG
            val config = Bitmap.Config.RGB_565
            val prefix = "cut_"
            val fileName = ""
            val dir = File(AppConfig.getTempDirectory())
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val namePrefix = if (TextUtils.isEmpty(prefix)) "" else prefix
            // Without an explicit file name the source file name is reused behind the prefix
            val targetName = if (TextUtils.isEmpty(fileName)) {
                // Example: "/a/b/img.jpg" becomes "cut_img.jpg"; a path with no slash gives
                // lastIndexOf -1, so the whole path is kept.
                namePrefix + path.substring(path.lastIndexOf("/") + 1)
            } else {
                fileName
            }
            val targetPath = dir.absolutePath + File.separator + targetName
            LogHelper.d("BitmapUtil", "compressImage targetFileName$targetPath")
            var stream: FileOutputStream? = null
            try {
                stream = FileOutputStream(targetPath)
                var bitmap: Bitmap? = BitmapUtil.decodeScaledBitmap(path, max_image_length, max_image_length, config)
                // Bitmaps above 2 MB are shrunk further before being written
                if (bitmap!!.byteCount > 2097152) {
                    bitmap = BitmapUtil.shrinkBitmap(bitmap)
                }
                bitmap?.compress(compressFormat, 100, stream)
            } catch (e: Exception) {
                e.printStackTrace()
                // Returning here skips the cachePath update, so any decode or write failure leaves
                // the original path in place.
                return
            } finally {
                try {
                    stream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // From here on cachePath names the compressed copy in the temp directory.
            fragment.cachePath = File(targetPath).absolutePath ?: fragment.cachePath
        }
    }
    compressCachedImage()
}
