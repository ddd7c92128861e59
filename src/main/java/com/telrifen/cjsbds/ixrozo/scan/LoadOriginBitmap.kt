/*
 * Provides full-resolution source bitmaps for scan pages, decoding each only once.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

/**
 * Glide's blocking get() means this must run off the main thread, and it resets rotateBitmap to
 * the unrotated original.
 */
internal fun ScanMultiImagesActivityView.loadOriginBitmap(info: ScanTextTableManager.ImageScannerData): ScanTextTableManager.ImageScannerData {
    if (info.originBitmap == null) {
        info.originBitmap = Glide.with(activity)
            .asBitmap().load(info.originPath).apply(requestOptions).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
    }
    info.rotateBitmap = info.originBitmap
    return info
}
