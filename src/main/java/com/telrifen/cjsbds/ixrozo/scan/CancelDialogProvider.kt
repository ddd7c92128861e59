package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.utils.ResourceUtil

/**
 * Builds the cancel-scan dialog. Confirm runs a no-op, and cancel finishes the activity, so the
 * cancel button is the one that leaves.
 */
internal class CancelDialogProvider(private val activityView: ScanMultiImagesActivityView) : () -> ConfirmCancelDialog {
    override fun invoke(): ConfirmCancelDialog {
        return ConfirmCancelDialog(activityView.activity).apply {
            title = ResourceUtil.getString(com.telrifen.cjsbds.R.string.cancel_scan_title)
            message = ResourceUtil.getString(com.telrifen.cjsbds.R.string.cancel_scan_message)
            confirmText = ResourceUtil.getString(com.kitlibrary.R.string.sure)
            cancelText = ResourceUtil.getString(com.kitlibrary.R.string.cancel)
            onConfirm = CancelDialogNoop
            onCancel = CancelDialogFinishAction(activityView)
        }
    }
}
