/*
 * Finishes the given activity whenever the dialog it listens to is dismissed, however that
 * happens.
 */
package com.ixrivia.pay.push

import android.content.DialogInterface
import android.content.DialogInterface.OnDismissListener

class DismissFinishListener(private val activity: NotificationPermissionActivity) : OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }

}
