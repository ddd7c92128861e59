/*
 * Exports the adapter's texts in list order as a PDF named by topic. It then reports success or
 * failure by whether a URI came back, records a free use, and hands the URI to sharePdf.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showToast

internal suspend fun ScanMultiResultView.savePdf() {
    try {
        val datas = mutableListOf<String>()
        for (data in adapter.items) {
            datas.add(data.text)
        }
        val result = PDFHelper.textsToPdfFile(activity, ArrayList(datas), topic)
        // The scan is stored only when both the result and its file are non-null.
        if (result != null && result.file != null) {
            saveToDb(auto = false)
        }
        imageUri = result?.uri
        if (imageUri != null) {
            showToast(R.string.save_to_file_success)
        } else {
            showToast(R.string.save_to_file_failed)
        }
        LogHelper.d("ScanMultiResultView", "result uri $imageUri")
        // The use is recorded and sharing is attempted even when the URI is null.
        FreeUseManager.recordUse()
        PDFHelper.sharePdf(activity, imageUri)
    } catch (e: Throwable) {
        showToast(R.string.save_to_file_failed)
    }
}
