/*
 * Adapts PermissionDialog button clicks to two lambdas. Each handler dismisses the dialog before
 * invoking its lambda, so the action runs after the dialog is closed.
 */
package com.telrifen.cjsbds.permission

import com.telrifen.cjsbds.ixrozo.dialog.PermissionDialog

class SettingDialogPermClickListener(
    private val dialog: PermissionDialog, private val onLeftClick: () -> Unit,
    private val onRightClick: () -> Unit
) :
    PermissionDialog.OnPermClickListener {
    override fun onLeftClick() {
        dialog.dismiss()
        onLeftClick.invoke()
    }

    override fun onRightClick() {
        dialog.dismiss()
        onRightClick.invoke()
    }
}
