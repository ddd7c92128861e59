/*
 * On the first attempt only resolves the source path. On later attempts it saves the preview
 * bitmap as a temp JPEG, shows it on the main thread and stores its path.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.graphics.Bitmap
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun rotateOrUseSrc(view: ScanImageActivityView) {
    // The first attempt only resolves the source path.
    if (view.retryCount == 0) {
        resolveScanPath(view)
        return
    }
    // 旋转并保存
    var savedPath = ""
    try {
        savedPath = AppConfig.getTempDirectory() + System.currentTimeMillis() + "_rotate_tmp.jpeg"
        FileOutputStream(savedPath).use { fos ->
            view.previewBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        savedPath = ""
    }

    withContext(Dispatchers.Main) {
        showPreview(view, savedPath)
    }
    view.imagePath = savedPath
}
