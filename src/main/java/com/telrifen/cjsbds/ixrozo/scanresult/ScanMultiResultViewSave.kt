/*
 * Wraps the view's database save so any thrown error is logged and shown as a failure toast
 * instead of propagating.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showToast

// 保存数据，失败时记录日志并提示
internal suspend fun ScanMultiResultView.toSave() {
    try {
        saveToDb(true)
    } catch (e: Throwable) {
        LogHelper.logD("ScanMultiResultView", "toSave() 异常 = ${e.message}")
        showToast(R.string.int_document_details_data_saved_failed)
    }
}
