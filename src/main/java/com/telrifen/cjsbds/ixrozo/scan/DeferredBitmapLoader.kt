/*
 * Loads an item's original image through Glide at full size, but only while originBitmap is null,
 * and stores the same bitmap as both the rotated and the original bitmap.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager.ImageScannerData

class DeferredBitmapLoader(
    private val activityView: ScanMultiImagesActivityView,
    private val imageData: ImageScannerData
) {
    suspend operator fun invoke(): ImageScannerData {
        if (imageData.originBitmap == null) {
            // get() blocks until decoding ends; AutoBoxChooseStage runs this on an IO dispatcher.
            val bitmap = Glide.with(activityView.activity)
                .asBitmap()
                .load(imageData.originPath)
                .apply(activityView.requestOptions)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get()

            imageData.rotateBitmap = bitmap
            imageData.originBitmap = bitmap
        }
        return imageData
    }
}
