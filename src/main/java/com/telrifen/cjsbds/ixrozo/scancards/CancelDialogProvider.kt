package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.utils.ResourceUtil

class CancelDialogProvider(
    private val view: IdCardActivityView,
) :
    () -> ConfirmCancelDialog {
    override fun invoke(): ConfirmCancelDialog {
        return ConfirmCancelDialog(view.activity).apply {
            title = ResourceUtil.getString(2131952628)
            message = ResourceUtil.getString(2131952678)
            confirmText = ResourceUtil.getString(2131951627)
            cancelText = ResourceUtil.getString(2131951622)
            onConfirm = {

            }
            // Choosing cancel finishes the hosting activity, so the screen closes along with the
            // dialog.
            onCancel = {
                view.activity.finish()
            }
        }
    }
}
