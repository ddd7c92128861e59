/*
 * A no-argument callback that, when invoked, passes the activity it holds to
 * ScannerApplicationUtils.openAppSettings, so it can be handed to code that only accepts a plain
 * action.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import androidx.fragment.app.FragmentActivity

import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils

class OpenAppSettingsAction(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        ScannerApplicationUtils.openAppSettings(activity)
    }
}
