/*
 * Only a document's stored topic and modifyTime change; no file is touched. Returns false when no
 * row has the id or a read or write throws.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper

private const val TAG = "ShowTargetDirectoryFragmentVM"

class RenameOneDocumentAction(
    private val documentId: Long,
    private val newTopic: String
) {

    suspend operator fun invoke(): Boolean {
        try {
            // 先更改数据库
            val scanDataEntity = (DbManager.getScanDataDao().getById(documentId) ?: return false).apply {
                topic = newTopic
                modifyTime = System.currentTimeMillis()
            }

            DbManager.getScanDataDao().update(scanDataEntity)
            return true
        } catch (t: Throwable) {
            LogHelper.error(TAG, "renameOneDocument() 异常 => ${t.message}")
            return false
        }
    }
}
