/*
 * Shared state for one result screen. CameraTranslateResultActivity.start fills resultList and
 * forceTranslate, startCheckResult walks pendingBeans, and the activity's onDestroy clears all of
 * it.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import com.telrifen.cjsbds.ixrozo.bean.CameraTranslateResultBean
import com.telrifen.cjsbds.ixrozo.scancards.CardCropData
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity

object CameraTranslateResultDataManager {
    val resultList = ArrayList<CameraTranslateResultBean>() // 外部存储传进来的列表数据
    val pendingBeans = ArrayList<CameraTranslateResultBean>()
    val cachedBeans = ArrayList<CardCropData>()
    val resultMap = LinkedHashMap<String, CameraTranslateResultBean>()
    var currentScanData: ScanDataEntity? = null
    var forceTranslate = false
}
