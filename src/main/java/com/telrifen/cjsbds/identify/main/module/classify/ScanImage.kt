package com.telrifen.cjsbds.identify.main.module.classify

import android.graphics.Bitmap
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the cache path for the scanned image: copies it into the temp directory when
 * unrotated, otherwise saves the rotated bitmap to a temp file and shows it as preview.
 */
internal suspend fun scanImage(fragment: CropFragment) {
    // lastIndex 0 uses the original image; otherwise resultBitmap is written out.
    if (fragment.lastIndex == 0) {
        val persist: String = fragment.imageUri
        // A file already in the temp directory is used in place; any other file is copied there
        // first.
        if (!persist.startsWith(AppConfig.getTempDirectory())) {
            val cachePath = fragment.copyUriToFile(persist)
            fragment.cachePath = cachePath
        } else {
            fragment.cachePath = persist
        }
    } else {
        val pathRef = Ref.ObjectRef<String>()
        pathRef.element = ""
        try {
            // The timestamp in the name keeps successive rotated files from overwriting each
            // other.
            pathRef.element = "${AppConfig.getTempDirectory()}${System.currentTimeMillis()}_rotate_tmp.jpeg"
            val myCaptureFile = FileOutputStream(pathRef.element)
            fragment.resultBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, myCaptureFile)
            myCaptureFile.flush()
            myCaptureFile.close()
        } catch (e: IOException) {
            e.printStackTrace()
            pathRef.element = ""
        }
        // Glide and view changes need the main thread; the write above ran on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            loadPreview(pathRef, fragment)
        }
        // If the write failed, cachePath becomes empty.
        fragment.cachePath = pathRef.element
    }
}
