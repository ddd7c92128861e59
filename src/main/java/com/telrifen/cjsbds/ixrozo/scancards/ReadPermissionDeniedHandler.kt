/*
 * Reacts to a denied read permission by showing a dialog with the read-denied title and
 * description.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils
import com.telrifen.cjsbds.permission.SettingDialogManager

internal class ReadPermissionDeniedHandler(
    private val view: IdCardActivityView
) : () -> Unit {
    override fun invoke() {
        // The left button finishes the activity and the right one opens this app's settings
        // screen, giving the user two ways out.
        SettingDialogManager.showPermissionDialog(view.activity,
            R.string.permission_read_denied_title,
            R.string.permission_read_denied_desc,
            onLeftClick = {
                view.activity.finish()
            },
            onRightClick = {
                ScannerApplicationUtils.openAppSettings(view.activity)
            })
    }
}
