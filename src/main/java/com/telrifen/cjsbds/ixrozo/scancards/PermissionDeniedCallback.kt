package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.permission.SettingDialogManager

/**
 * After a denial, shows a dialog offering to finish the activity or open app settings.
 */
class PermissionDeniedCallback(
    private val activityView: CardsActivityView
) : () -> Unit {
    override fun invoke() {
        SettingDialogManager.showPermissionDialog(
            activityView.activity, 2131952753,
            2131952737, FinishActivityCallback(activityView),
            ScannerAppSettingsCallback(activityView)
        )
    }
}
