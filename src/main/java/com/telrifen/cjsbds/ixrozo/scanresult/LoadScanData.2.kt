package com.telrifen.cjsbds.ixrozo.scanresult

import androidx.lifecycle.LifecycleOwner
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper

internal suspend fun loadScanData(view: ScanResultView, lifecycle: LifecycleOwner) {
    //获取传递过来的DB唯一ID，没有传入时为-1
    val dbId = view.activity.intent.getLongExtra(
        "db_id", -1
    )
    LogHelper.debug("ScanResultView", "id $dbId")
    //根据数据库id读取扫描数据
    val dbData = DbManager.getScanDataDao().getById(dbId)
    //保存到全局
    ScanResultDataManager.scanData = dbData
    view.sharedText = dbData.content
    view.sharedImagePath = dbData.imgPath
    view.initViews()
}
