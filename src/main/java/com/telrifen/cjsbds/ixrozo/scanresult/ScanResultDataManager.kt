/*
 * Holds one scan record in a static field shared across the process.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity

abstract class ScanResultDataManager {
    companion object {
        @JvmField
        var scanData: ScanDataEntity? = null
    }

}
