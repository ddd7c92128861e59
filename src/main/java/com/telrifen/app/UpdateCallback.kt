/*
 * Huawei update-check callback in which only onUpdateInfo acts: when the result intent carries an
 * ApkUpgradeInfo it shows the update dialog on the held activity; the store and market callbacks
 * do nothing.
 */
package com.telrifen.app

import android.app.Activity
import android.content.Intent
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack

/**
 * 更新回调
 */
class UpdateCallback(val activity: Activity) : CheckUpdateCallBack {
    override fun onMarketInstallInfo(intent: Intent?) {

    }

    override fun onMarketStoreError(errorCode: Int) {

    }

    override fun onUpdateInfo(intent: Intent?) {
        if (intent == null) return
        // Any exception from reading the extra or showing the dialog is caught and dropped.
        runCatching {
            when (val serializableExtra = intent.getSerializableExtra("updatesdk_update_info")) {
                is ApkUpgradeInfo -> {
                    JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, serializableExtra, false)
                }
            }
        }
    }

    override fun onUpdateStoreError(errorCode: Int) {

    }
}
