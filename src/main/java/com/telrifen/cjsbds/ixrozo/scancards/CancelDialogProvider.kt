/*
 * Builds the dialog shown when the user may abandon a card scan, filling its title, message and
 * button labels from string resources.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.utils.ResourceUtil

class CancelDialogProvider(
    private val view: IdCardActivityView,
) :
    () -> ConfirmCancelDialog {
    override fun invoke(): ConfirmCancelDialog {
        return ConfirmCancelDialog(view.activity).apply {
            title = ResourceUtil.getString(R.string.cancel_scan_title)
            message = ResourceUtil.getString(R.string.cancel_scan_message)
            confirmText = ResourceUtil.getString(R.string.ai_ok)
            cancelText = ResourceUtil.getString(R.string.crop_quit_confirm)
            onConfirm = {

            }
            // The confirm action is empty, so only the cancel button finishes the activity and
            // leaves the scan screen.
            onCancel = {
                view.activity.finish()
            }
        }
    }
}
