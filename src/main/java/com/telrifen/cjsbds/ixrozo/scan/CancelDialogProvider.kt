package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.utils.ResourceUtil

/**
 * Builds the cancel-scan dialog. Confirm runs a no-op, and cancel finishes the activity.
 */
internal class CancelDialogProvider(private val view: ScanImageActivityView) :()->ConfirmCancelDialog{
    override fun invoke(): ConfirmCancelDialog {
        return ConfirmCancelDialog(view.activity).apply {
            title =ResourceUtil.getString(com.telrifen.cjsbds.R.string.cancel_scan_tip)
            message =ResourceUtil.getString(com.telrifen.cjsbds.R.string.cancel_scan_msg)
            confirmText =(ResourceUtil.getString(com.kitlibrary.R.string.sure))
            cancelText =(ResourceUtil.getString(com.kitlibrary.R.string.cancel))
            onConfirm=CancelNoOpAction
            onCancel=CancelFinishAction(view)
        }
    }
}
