/*
 * Shows a PermissionDialog whose title and message come from string resources. Its two buttons are
 * wired to caller actions through SettingDialogPermClickListener. showSettingDialog is the preset
 * that uses the permission notice title and the go-to-settings message.
 */
package com.telrifen.cjsbds.permission

import android.content.Context
import androidx.annotation.StringRes
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.PermissionDialog

object SettingDialogManager {

    fun showSettingDialog(
        context: Context?,
        onLeftClick: () -> Unit,
        onRightClick: () -> Unit
    ) {
        showPermissionDialog(
            context,
            R.string.permission_notice_tips,
            R.string.permission_goto_setting_notice_message,
            onLeftClick,
            onRightClick
        )
    }

    fun showPermissionDialog(
        context: Context?,
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        onLeftClick: () -> Unit,
        onRightClick: () -> Unit
    ) {
        // A null context shows nothing, and neither callback ever runs.
        if (context != null) {
            val permissionDialog = PermissionDialog(context, R.style.PermissionDialogStyle)
            permissionDialog.permClickListener =
                SettingDialogPermClickListener(permissionDialog, onLeftClick, onRightClick)
            permissionDialog.show()
            // The texts are set after show() through the nullable binding. If binding is null, the
            // title and message stay unset.
            permissionDialog.binding?.tvTitle?.setText(context.getString(titleResId))
            permissionDialog.binding?.tvMessage?.setText(context.getString(messageResId))
        }
    }
}
