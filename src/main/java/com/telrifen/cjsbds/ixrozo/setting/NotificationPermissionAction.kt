package com.telrifen.cjsbds.ixrozo.setting

import android.app.Dialog
import com.ixrozo.pay.base.ui.ConfirmDialog
import com.ixrozo.pay.push.NotificationPermissionUtils

class NotificationPermissionAction(
    private val dialog: ConfirmDialog
    ) : (Dialog) -> Boolean {
    override fun invoke(dlg: Dialog): Boolean {
        // Opens the system notification settings with the confirm dialog's context; always returns
        // false.
        NotificationPermissionUtils.openNotificationSettings(dialog.context)
        return false
    }
}
