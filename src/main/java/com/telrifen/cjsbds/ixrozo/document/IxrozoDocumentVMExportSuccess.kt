/*
 * Reports a finished export by passing true and the given list, which may be null, to the callback
 * on the main dispatcher.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 导出结束通知
 */
suspend fun IxrozoDocumentVM.exportEnd(
    dataList: MutableList<ScanDataEntity>?,
    callBack: (Boolean, MutableList<ScanDataEntity>?) -> Unit
) {
    withContext(Dispatchers.Main) {
        callBack(true, dataList)
    }
}
