/*
 * Runs box detection for one card and stores the result on the card. Paths inside the app's temp
 * directory skip detection and get null corners. The card is always marked hasAutoChoose, so
 * scanAllBatches skips it later. Without corners, changedBitmap falls back to the original bitmap.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.identify.main.utils.Base64Util
import com.talmevan.kitcommon.log.LogHelper
import me.pqpo.smartcropperlib.SmartCropper

suspend fun scanCropData(data: CardCropData) : CardCropData {
    LogHelper.info("CardCropActivityView", "d autoBoxChoose ${data.originPath}")
    val imgBase64Data = Base64Util.encodeToString(data.originBitmap)
    val tempDir = AppConfig.getTempDirectory()
    // Images already in the temp directory are not sent for box detection
    val cropPoints = if (!data.originPath.contains(tempDir)) {
        ScannerPreviewPageManager.chooseBox(imgBase64Data)
    } else {
        null
    }
    data.cropPositions = cropPoints
    data.hasAutoChoose = true
    if (data.cropPositions != null) {
        data.changedBitmap =
            SmartCropper.crop(data.originBitmap, data.cropPositions)
    } else {
        data.changedBitmap = data.originBitmap
    }
    return data
}
