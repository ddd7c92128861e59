/*
 * Crops the bitmap, then writes it as a quality-100 JPEG. On an IOException, cropFilePath is set
 * to an empty string, so an empty path marks a failed save.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.graphics.Bitmap
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes the cropped bitmap to [CropFragment.cropFilePath]; clears the path if writing fails.
 */
internal suspend fun saveCroppedBitmap(fragment: CropFragment) {
    val crop = fragment.binding.cropImageView.crop()
    try {
        val myCaptureFile = FileOutputStream(fragment.cropFilePath)
        crop.compress(Bitmap.CompressFormat.JPEG, 100, myCaptureFile)
        myCaptureFile.flush()
        myCaptureFile.close()
    } catch (e: IOException) {
        e.printStackTrace()
        fragment.cropFilePath = ""
    }
}
