/*
 * Looks up a scan record by id, replaces its topic, stamps its modify time and saves it, returning
 * false for an unknown id or any thrown error.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper

suspend fun renameOneDocument(id: Long, newTopic: String): Boolean {
    try {
        val scanDataWrapper = DbManager.getScanDataDao().getById(id) ?: return false
        scanDataWrapper.apply {
            topic = newTopic
        }
        scanDataWrapper.modifyTime = System.currentTimeMillis()
        //更新数据库
        DbManager.getScanDataDao().update(scanDataWrapper)
        return true
    } catch (e: Throwable) {
        LogHelper.d("IxrozoDocumentVM", "renameOneDocument() 异常 => ${e.message}")
        return false
    }
}
