/*
 * Process-wide holder for one CameraCountDataBean, reset to null by
 * CameraCountResultActivity.onDestroy.
 */
package com.telrifen.cjsbds.ixrozo.count

import com.telrifen.cjsbds.ixrozo.bean.CameraCountDataBean

object CameraCountResultDataManager {
    var countData : CameraCountDataBean? = null
}
