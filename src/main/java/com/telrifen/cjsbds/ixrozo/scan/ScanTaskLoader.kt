/*
 * Runs automatic box detection on one item: it encodes the original bitmap as Base64, passes it to
 * chooseBox, stores the returned crop positions and flags the item so later passes skip it.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager.ImageScannerData
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.identify.main.utils.Base64Util
import com.talmevan.kitcommon.log.LogHelper

class ScanTaskLoader(
    private val activityView: ScanMultiImagesActivityView,
    private val scanData: ImageScannerData
) {
    suspend operator fun invoke(): ImageScannerData {
        LogHelper.d("ScanMultiImagesActivityView", "d autoBoxChoose ${scanData.originPath}")

        // This relies on DeferredBitmapLoader having set originBitmap first.
        val base64 = Base64Util.getBase64FromBitmap(scanData.originBitmap)
        scanData.cropPositions = ScannerPreviewPageManager.instance.chooseBox(base64)
        scanData.hasAutoChoose = true
        return scanData
    }
}
