/*
 * Confirm callback that opens the system notification settings page for this app's package.
 */
package com.telrifen.cjsbds.ixrozo.setting

import android.app.Dialog
import com.ixrozo.pay.base.ui.ConfirmDialog
import android.content.Intent
import android.provider.Settings

class NotificationPermissionAction(
    private val dialog: ConfirmDialog
    ) : (Dialog) -> Boolean {
    override fun invoke(dlg: Dialog): Boolean {
        // FLAG_ACTIVITY_NEW_TASK lets the dialog's context start the page even when it is not an
        // activity.
        dialog.context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, dialog.context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return false
    }
}
