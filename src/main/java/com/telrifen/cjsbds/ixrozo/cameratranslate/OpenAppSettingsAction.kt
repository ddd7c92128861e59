/*
 * Action that opens the app's system settings page for the given activity; it is used as the
 * permission dialog's second action.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import androidx.fragment.app.FragmentActivity
import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils

internal class OpenAppSettingsAction(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        ScannerApplicationUtils.openAppSettings(activity)
    }
}
