/*
 * Reacts to a denied read permission by showing the permission dialog with the denied title and
 * description. It passes one callback that finishes the activity and one that opens the app
 * settings.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.SettingDialogManager

class PermissionDeniedCallback(
    private val activityView: CardsActivityView
) : () -> Unit {
    override fun invoke() {
        SettingDialogManager.showPermissionDialog(
            activityView.activity, R.string.permission_read_denied_title,
            R.string.permission_read_denied_desc, FinishActivityCallback(activityView),
            ScannerAppSettingsCallback(activityView)
        )
    }
}
