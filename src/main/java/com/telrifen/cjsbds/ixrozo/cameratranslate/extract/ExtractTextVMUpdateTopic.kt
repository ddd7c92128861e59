/*
 * Sets the topic and modify time on ExtractTextDataManager.scanData, writes it through the scan
 * DAO, posts EventEmptyMsg(10) and reports the outcome via callback.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.repository.db.DbManager
import org.greenrobot.eventbus.EventBus

suspend fun ExtractTextVM.updateTopic(text: String, callback: (Boolean) -> Unit) {
    runCatching {
        // With no scan data, neither callback branch runs.
        val data = ExtractTextDataManager.scanData ?: return@runCatching null
        data.topic = text
        data.modifyTime = System.currentTimeMillis()
        DbManager.getScanDataDao().update(data)

        EventBus.getDefault().post(
            EventEmptyMsg(
                10
            )
        )
        callback(true)
    }.onFailure {
        callback(false)
    }
}
