/*
 * Crops the image in the crop view and writes it as a full-quality JPEG into the temp directory,
 * named by the current millisecond time.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.graphics.Bitmap
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import java.io.FileOutputStream
import java.io.IOException

/**
 * 完成裁切并落地为临时文件，返回裁切后图片路径
 */
fun cropToTempFile(view: ScanImageActivityView): String {
    val croppedBitmap = view.mViewBinding.cropImageView.crop()
    var savedPath = ""
    try {
        savedPath = AppConfig.getTempDirectory() + System.currentTimeMillis() + "_clip_tmp.jpeg"
        FileOutputStream(savedPath).use { fos ->
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        // An empty path tells callers that the save failed.
        savedPath = ""
    }
    return savedPath
}
