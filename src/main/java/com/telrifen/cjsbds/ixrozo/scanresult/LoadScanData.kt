/*
 * Reads the record id from the launching intent, loads that scan record, and stores it as the
 * shared current record in ScanResultDataManager. It then fills the given result view and
 * initialises it. If no record is found, it returns without touching the view.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import androidx.lifecycle.LifecycleOwner
import com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper

internal suspend fun loadScanData(view: ScanMultiResultView, activityScope: LifecycleOwner) {
    // A missing extra yields -1.
    val id = view.activity.intent.getLongExtra("db_id", -1)
    LogHelper.debug("ScanMultiResultView", "id $id")
    val dao = DbManager.getScanDataDao()
    val savedData = dao.getById(id) ?: return
    ScanResultDataManager.scanData = savedData
    // Non-empty content becomes a one-item list paired with the image path; null or empty content
    // falls back to the text rows stored under the record id.
    view.dataList = savedData.content?.takeUnless { it.isEmpty() }
        ?.let { mutableListOf(ScanTextTableManager.TextData(it, savedData.imgPath)) }
        ?: ScanTextTableManager.getDbDataToTextDataList(savedData.id)
    view.initView()
}

/** The deprecated ScanResultView's variant: one record's text and picture. */
internal suspend fun loadScanData(view: ScanResultView, lifecycle: LifecycleOwner) {
    //获取传递过来的DB唯一ID，没有传入时为-1
    val dbId = view.activity.intent.getLongExtra(
        "db_id", -1
    )
    LogHelper.debug("ScanResultView", "id $dbId")
    //根据数据库id读取扫描数据
    val dbData = DbManager.getScanDataDao().getById(dbId) ?: return
    //保存到全局
    ScanResultDataManager.scanData = dbData
    view.sharedText = dbData!!.content
    view.sharedImagePath = dbData.imgPath
    view.initViews()
}
