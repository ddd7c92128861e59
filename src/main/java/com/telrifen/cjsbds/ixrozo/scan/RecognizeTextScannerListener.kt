/*
 * Handles the OCR result for showing text on a ScanImageActivityView. On success it counts a free
 * use and caches the text under the key. After the remaining delay it displays the text with
 * displayFitTrans and dismisses loading, while errors go to a task run on the UI thread.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.baidu.ocr.sdk.exception.OCRError
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.ixrozo.scranner.ScanListener
import com.telrifen.cjsbds.ixrozo.scranner.TextDataHolder
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.UiRunner
import app.task.OcrErrorTask

internal class RecognizeTextScannerListener(
    private val view: ScanImageActivityView,
    private val key: String,
    private val path: String,
) : ScanListener {
    override fun onScanSuccess(result: String) {
        // Results that arrive when getCurrentType() is not 1 are ignored entirely: no caching, no
        // display and no loading dismissal.
        if (view.getCurrentType() == 1) {
            FreeUseManager.countFreeUse()
            view.recordTimerStop()
            val delay = view.getRemainingDelay()
            val tempData = TextDataHolder(key, result)
            view.oldTextMap[key] = tempData
            view.mViewBinding.root.postDelayed({
                view.displayFitTrans(path, result)
                view.dismissLoading()
            }, delay)
        }
    }

    override fun onScanError(error: OCRError) {
        LogHelper.log("ScanImageActivityView", "error = ${error.errorCode} ${error.message}")
        UiRunner.runOnUi(OcrErrorTask(view, error, 1))
    }
}
