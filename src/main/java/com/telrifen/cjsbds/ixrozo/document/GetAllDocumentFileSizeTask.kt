/*
 * Reads the scan-data row count from the database and passes it to the callback.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper

private const val TAG = "IxrozoDocumentVM"

internal class GetAllDocumentFileSizeTask(
    private val callback: (Int) -> Unit
) {

    suspend fun run() {
        // 查询数据
        val allCount = DbManager.getScanDataDao().getCount()
        LogHelper.d(TAG, "文档的总数 allCount => $allCount")
        // Unlike the other tasks, there is no switch to Main here.
        callback.invoke(allCount)
    }

}
