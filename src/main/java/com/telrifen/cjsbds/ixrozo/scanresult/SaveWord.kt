/*
 * Exports the ScanResultView editor text as a Word document in Downloads, following the same
 * database, toast and share steps as savePdf. PoiHelper turns the one-item text list into a
 * document and writes it to Downloads under the view's title. A database record is created on the
 * first successful export and updated afterwards, tracked through isDirty and
 * ScanResultDataManager.scanData.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.DocumentFileUtils
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showToast

internal suspend fun ScanResultView.saveWord() {
    runCatching {
        var content: List<String> = mutableListOf<String>().apply {
            add(binding.etContent.text.toString())
        }

        // Unlike the PDF path, no intermediate file is created; the document object goes straight
        // to the save call.
        val doc = PoiHelper.textsToDocument(ArrayList(content))
        val saveResult =
            PoiHelper.saveWordDocumentToDownloads(
                doc,
                title
            )

        val imagePath = sharedImagePath
        // Needs a saved file and a shared image path; otherwise only the toast and share steps
        // run.
        if (saveResult != null && saveResult.file != null && imagePath != null) {
            // 保存到数据库
            if (isDirty || fromDocumentList) {
                // A null held entity means no update is written.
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

                val result =
                    DocumentFileUtils.saveFileIntoMyDocument(
                        1,
                        scanDataEntity,
                        imagePath
                    )
                // Storing the result lets the next save take the update branch.
                ScanResultDataManager.scanData = result
            }
            isDirty = true
        }

        imageUri = saveResult?.uri
        if (imageUri != null) {
            R.string.toast_word_export_success.showToast()
        } else {
            R.string.toast_word_export_failed.showToast()
        }

        LogHelper.log("ScanResultView", "result uri ${imageUri}")

        FreeUseManager.countFreeUse()
        // The extra true argument is passed through to PoiHelper unchanged.
        PoiHelper.shareFile(activity, imageUri, true)
    }.onFailure {
        R.string.toast_word_export_failed.showToast()
    }
}
