/*
 * Saves a scan result as either an update of an existing document or a newly stored one. Edited
 * results, and results opened from the document list, go to updateDocument on the IO dispatcher.
 * Otherwise a new entity is built from the topic and the edited text and stored with the shared
 * image. Only after a successful save does it count a free use, open the finish page and close the
 * activity. Any thrown error is logged and shown as a generic error toast.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.content.Context
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.scranner.finish.OcrFinishActivity
import com.telrifen.cjsbds.ixrozo.utils.DocumentFileUtils
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ScanResultView.toSave(context: Context) {
    try {
        // Either flag alone is enough to update rather than create, and updateDocument switches
        // back to Main itself for its UI work.
        if (isDirty || fromDocumentList) {
            withContext(Dispatchers.IO) {
                updateDocument(context)
            }
        } else {
            val sharedImagePath = this.sharedImagePath
            // Without an image there is nothing to store, so nothing is saved and no free use is
            // counted.
            if (sharedImagePath == null) {
                showToast(R.string.txt_ssp_common_error)
                return
            }
            val saveEntity = ScanDataEntity().apply{
                topic = getTopicOrDefault()
                content = binding.etContent.text.toString()
            }
            val entity =
                DocumentFileUtils.saveFileIntoMyDocument(1, saveEntity, sharedImagePath)
            // A null entity means the save failed, so the free use is not counted and the page
            // stays open.
            if (entity == null) {
                showToast(R.string.txt_ssp_common_error)
                return
            }
            FreeUseManager.countFreeUse()
            OcrFinishActivity.start(context, entity.imgPath)
            activity.finish()
        }
    } catch (e: Throwable) {
        LogHelper.log("ScanResultView", "toSave() 异常 = ${e.message}")
        showToast(R.string.txt_ssp_common_error)
    }
}
