package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import com.telrifen.cjsbds.ixrozo.bean.ExtractTextBean
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity

/**
 * Process-wide state. ExtractTextActivity.onDestroy resets items and scanData, but not pending or
 * timestamp.
 */
object ExtractTextDataManager {

    @JvmField
    val items: ArrayList<ExtractTextBean> = arrayListOf()

    @JvmField
    var pending: Boolean = false

    @JvmField
    var scanData: ScanDataEntity? = null

    @JvmField
    var timestamp: Long = 0L

    /** The same values under the names the documents list uses when it opens a record. */
    var recordId: Long
        get() = timestamp
        set(value) { timestamp = value }

    var isFromRecord: Boolean
        get() = pending
        set(value) { pending = value }
}
