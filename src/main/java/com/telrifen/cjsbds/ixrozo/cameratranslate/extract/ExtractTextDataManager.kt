package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity

/**
 * Process-wide state. ExtractTextActivity.onDestroy resets items and scanData, but not pending or
 * timestamp.
 */
object ExtractTextDataManager {

    @JvmField
    val items: ArrayList<Any> = arrayListOf()

    @JvmField
    var pending: Boolean = false

    @JvmField
    var scanData: ScanDataEntity? = null

    @JvmField
    var timestamp: Long = 0L
}
