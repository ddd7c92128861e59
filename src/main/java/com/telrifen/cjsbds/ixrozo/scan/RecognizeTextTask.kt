/*
 * Finishes an export from text that was already recognized, without running OCR again. It saves
 * the text, then makes or reuses the Word or PDF file recorded on the TextDataHolder and shares
 * it. Last, it waits out the remaining delay and resets the screen. As a suspend extension on
 * ScanImageActivityView, it must be called from a coroutine, because the final delay suspends.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.scranner.TextDataHolder
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.delay

internal suspend fun ScanImageActivityView.recognizeTextTask(
    path: String?,
    key: String,
    tempData: TextDataHolder?,
) {
    LogHelper.log("ScanImageActivityView", "recognizeText TYPE_DOCUMENT_SCANNER mOldTextMap.containsKey md5 $path")
    recordTimerStop()
    val text = tempData?.textData ?: ""
    // Saved before any export, so with a null tempData an empty string is stored and nothing is
    // shared.
    saveToDb("", path, text, false)

    if (isWordExport) {
        if (tempData != null) {
            // Reuse an already exported file when there is one
            if (tempData.wordUri == null) {
                // The URI is written back onto tempData, so a later call with the same holder
                // shares the same file; a null URI stays null and the next call tries again.
                tempData.wordUri = createExportFile(tempData.textData, tempData)?.uri
            }
            val wordUri = tempData.wordUri
            if (wordUri != null) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    showToast(ResourceUtil.getString(R.string.share_hint, tempData.wordFileName ?: ""))
                    PoiHelper.shareFile(activity, wordUri, true)
                    FreeUseManager.countFreeUse()
                }
                needsReload = true
            }
        }
    } else {
        if (tempData != null) {
            if (tempData.pdfUri == null) {
                tempData.pdfUri = createExportFile(tempData.textData, tempData)?.uri
            }
            val pdfUri = tempData.pdfUri
            if (pdfUri != null) {
                // As with Word, the share and the free-use count need a live activity, but
                // needsReload is set whenever a file exists.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    showToast(ResourceUtil.getString(R.string.share_pdf_hint, tempData.pdfFileName ?: ""))
                    PDFHelper.sharePdf(activity, pdfUri)
                    FreeUseManager.countFreeUse()
                }
                needsReload = true
            }
        }
    }

    val delay = getRemainingDelay()
    if (delay > 0) {
        delay(delay)
    }
    dismissLoading()
    exportState = modeText
    refreshDisplay()
}
