/*
 * Reports failure through callback(false, null) on the calling thread.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity

/**
 * 导出结束通知
 */
suspend fun notifyExportFailure(callBack: (Boolean, List<ScanDataEntity>?) -> Unit) {
    callBack(false, null)
}
