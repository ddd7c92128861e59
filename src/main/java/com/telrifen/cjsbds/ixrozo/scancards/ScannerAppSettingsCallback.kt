/*
 * Callback that has ScannerApplicationUtils open the app settings from the view's activity.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils

class ScannerAppSettingsCallback(
    private val activityView: CardsActivityView
) : () -> Unit {
    override fun invoke() {
        ScannerApplicationUtils.openAppSettings(activityView.activity)
    }
}
