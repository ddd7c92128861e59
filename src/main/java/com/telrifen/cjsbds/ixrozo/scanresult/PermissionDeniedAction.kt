/*
 * Shows the permission-denied dialog through SettingDialogManager, passing the owner's activity,
 * title and description strings, and two callbacks: the first finishes the owner's activity and
 * leaves the screen, and the second opens this app's settings page.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils
import com.telrifen.cjsbds.permission.SettingDialogManager

/**
 * 写入权限请求时弹出的设置提示框
 */
internal class PermissionDeniedAction(private val owner: ScanResultView) : () -> Unit {

    override fun invoke() {
        SettingDialogManager.showPermissionDialog(
            owner.activity,
            R.string.permission_read_denied_title,
            R.string.permission_read_denied_desc,
            { owner.activity.finish() },
            { ScannerApplicationUtils.openAppSettings(owner.activity) }
        )
    }
}
