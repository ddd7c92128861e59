/*
 * Exports the ScanResultView editor text as a PDF in Downloads, records the scan in the database,
 * then toasts, counts a free use and shares the file. The text is wrapped in a one-item list,
 * rendered by PDFHelper into a file, and that file is streamed into Downloads. The record is
 * written only when both the saved file and sharedImagePath exist. Any exception inside the block
 * ends in the failure toast.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.DocumentFileUtils
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showToast
import java.io.FileInputStream

internal suspend fun ScanResultView.savePdf() {
    runCatching {
        var content: List<String> = mutableListOf<String>().apply {
            add(binding.etContent.text.toString())
        }

        // If PDF creation returns null, let is skipped and saveResult is null, so the database
        // step is bypassed and the failure toast follows.
        val saveResult =
            PDFHelper.createPdfFromTexts(activity, title, ArrayList(content))?.let {
                PDFHelper.saveStreamToDownloads(
                    FileInputStream(it),
                    title
                )
            }

        val imagePath = sharedImagePath
        if (saveResult != null && saveResult.file != null && imagePath != null) {
            // 保存到数据库
            if (isDirty || fromDocumentList) {
                // When no entity is held here, nothing is written, but isDirty is still set below.
                ScanResultDataManager.scanData?.apply {
                    topic = getTopicOrDefault()
                    modifyTime = System.currentTimeMillis()
                    this.content = binding.etContent.text.toString()
                    DbManager.getScanDataDao().update(this)
                }
            } else {
                val scanDataEntity = ScanDataEntity().apply {
                    topic = getTopicOrDefault()
                    modifyTime = System.currentTimeMillis()
                    this.content = binding.etContent.text.toString()
                }

                // The returned entity replaces the shared one, so the next export in this view
                // takes the update branch.
                val result =
                    DocumentFileUtils.saveFileIntoMyDocument(
                        1,
                        scanDataEntity,
                        imagePath
                    )
                ScanResultDataManager.scanData = result
            }
            // Setting this makes later exports update the same record instead of inserting a new
            // one.
            isDirty = true
        }

        imageUri = saveResult?.uri
        if (imageUri != null) {
            R.string.toast_pdf_export_success.showToast()
        } else {
            R.string.toast_pdf_export_failed.showToast()
        }

        LogHelper.log("ScanResultView", "result uri ${imageUri}")

        // These two steps run after either toast, so they happen on success and on failure alike.
        FreeUseManager.countFreeUse()
        PDFHelper.sharePdf(activity, imageUri)
    }.onFailure {
        R.string.toast_pdf_export_failed.showToast()
    }
}
