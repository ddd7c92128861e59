/*
 * Looks up the scan record whose id equals the manager's timestamp, stores it in scanData, and
 * passes its topic to onTopic. A missing row or any throwable is only logged, and onTopic is not
 * called.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper

internal suspend fun ExtractTextDataManager.getTopicFromDb(onTopic: (String) -> Unit) {
    try {
        // The result is kept in scanData even when no row matches timestamp.
        scanData = DbManager.getScanDataDao().getById(timestamp)

        scanData?.let {
            onTopic(it.topic)
        } ?: run {
            LogHelper.e("ExtractTextVM", "scanDataEntity null")
        }
    } catch (e: Throwable) {
        LogHelper.e(
            "ExtractTextVM", "getTopicFromDb 异常 = ${e.message}"
        )
    }
}
