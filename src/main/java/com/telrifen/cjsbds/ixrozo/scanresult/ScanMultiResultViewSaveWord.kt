/*
 * Exports the adapter's texts in list order as a Word document saved to Downloads under fileName.
 * It stores the scan only when a file was written and picks its toast by whether a URI came back.
 * It then records a free use and shares the URI.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showToast

internal suspend fun ScanMultiResultView.saveWord(fileName: String) {
    try {
        val datas = mutableListOf<String>()
        for (data in adapter.items) {
            datas.add(data.text)
        }
        val result = PoiHelper.saveWordDocumentToDownloads(PoiHelper.textsToDocument(ArrayList(datas)), fileName)
        if (result != null && result.file != null) {
            saveToDb(auto = false)
        }
        // The stored URI is overwritten even with null, so a failed export clears any earlier URI.
        imageUri = result?.uri
        if (imageUri != null) {
            showToast(R.string.save_to_file_word_success)
        } else {
            showToast(R.string.save_to_file_word_failed)
        }
        LogHelper.d("ScanMultiResultView", "result uri $imageUri")
        FreeUseManager.recordUse()
        PoiHelper.shareFile(activity, imageUri, true)
    } catch (e: Throwable) {
        showToast(R.string.save_to_file_word_failed)
    }
}
