/*
 * Exports the current scan's images to Excel. It shows the loading dialog on the UI thread, saves
 * the scan, then hands the stored scan data to saveImgIntoExcelBitmaps on the IO dispatcher.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ScanMultiResultView.saveImgIntoExcel() {
    try {
        // The dialog is only requested when none exists or it is hidden, so repeated calls don't
        // stack dialogs.
        if (loadingDialog == null || loadingDialog?.isShowing == false) {
            UiRunner.runUIThread { showLoadingDialog() }
        }
        saveToDb(auto = false)
        val target = ScanResultDataManager.scanData
        target?.let {
            withContext(Dispatchers.IO) {
                saveImgIntoExcelBitmaps(it, view = this@saveImgIntoExcel)
            }
        } ?: let {
            refreshOnUi()
            showToast(R.string.permission_sd_limit)
        }
    } catch (e: Throwable) {
        refreshOnUi()
        showToast(R.string.permission_sd_limit)
    }
}
