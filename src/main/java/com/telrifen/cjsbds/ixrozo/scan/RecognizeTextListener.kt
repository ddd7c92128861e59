/*
 * Handles the OCR result when a ScanImageActivityView exports recognized text. On success it
 * caches the text under the key and builds an export file. It then either saves the result or
 * refreshes the screen, waits out the remaining delay, shares the file as Word or PDF and counts
 * one free use. Any exception thrown on the way, and any OCR error, is handed to a task run on the
 * UI thread instead.
 */
package com.telrifen.cjsbds.ixrozo.scan

import androidx.lifecycle.lifecycleScope
import com.baidu.ocr.sdk.exception.OCRError
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.scranner.ScanListener
import com.telrifen.cjsbds.ixrozo.scranner.TextDataHolder
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.task.OcrErrorTask
import app.task.ScanImageActionTask

internal class RecognizeTextListener(
    private val view: ScanImageActivityView,
    private val key: String,
    private val path: String,
) : ScanListener {
    override fun onScanSuccess(result: String) {
        // Runs in the activity's lifecycleScope, so the delay below suspends without blocking the
        // main thread, and the work is cancelled once that lifecycle is destroyed.
        view.activity.lifecycleScope.launch {
            try {
                val tempData = TextDataHolder(key, result)
                // Stored before the export, so the text stays in oldTextMap under this key even if
                // createExportFile throws.
                view.oldTextMap[key] = tempData
                val uriWrap = view.createExportFile(result, tempData)
                if (uriWrap?.uri != null) {
                    // Nothing is saved when the export gives no URI.
                    view.saveToDb("", path, result, false)
                } else {
                    view.refreshDisplay()
                }

                view.recordTimerStop()
                LogHelper.log("ScanImageActivityView", "ScanAnim end")
                // Only a positive remaining delay is waited out; for example, 400 keeps the
                // loading shown 400 ms longer, while 0 or below skips the wait.
                val delay = view.getRemainingDelay()
                if (delay > 0) {
                    delay(delay)
                }
                view.dismissLoading()
                view.exportState = view.modeText

                uriWrap?.uri?.let { uri ->
                    if (!view.activity.isFinishing && !view.activity.isDestroyed) {
                        val fileName = uriWrap.file?.name ?: ""
                        if (view.isWordExport) {
                            showToast(ResourceUtil.getString(R.string.share_hint, fileName))
                            PoiHelper.shareFile(view.activity, uri, true)
                        } else {
                            showToast(ResourceUtil.getString(R.string.share_pdf_hint, fileName))
                            PDFHelper.sharePdf(view.activity, uri)
                        }
                        FreeUseManager.countFreeUse()
                    }
                    view.needsReload = true
                }
                // Called again after sharing so the display picks up exportState and needsReload;
                // on the no-URI path this is the second refresh.
                view.refreshDisplay()
            } catch (e: Throwable) {
                UiRunner.runOnUi(ScanImageActionTask(view, 3))
            }
        }
    }

    override fun onScanError(error: OCRError) {
        LogHelper.log("ScanImageActivityView", "error = ${error.errorCode} ${error.message}")
        UiRunner.runOnUi(OcrErrorTask(view, error, 0))
    }
}
