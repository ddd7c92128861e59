/*
 * Callback that shows the storage-permission dialog for the multi-result view; one dialog action
 * closes the activity, and the other opens the app's system settings page.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils
import com.telrifen.cjsbds.permission.SettingDialogManager

internal class PermissionSettingAction(private val resultView: ScanMultiResultView) : () -> Unit {

    override fun invoke() {
        SettingDialogManager.showPermissionDialog(
            resultView.activity,
            R.string.permission_storage,
            R.string.dialog_no_permission_description,
            { resultView.activity.finish() },
            { ScannerApplicationUtils.openAppSettings(resultView.activity) }
        )
    }

}
