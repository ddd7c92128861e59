package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.utils.ResourceUtil

internal class CancelDialogProvider(private val activityView: ScanMultiImagesActivityView) : () -> ConfirmCancelDialog {
    override fun invoke(): ConfirmCancelDialog {
        return ConfirmCancelDialog(activityView.activity).apply {
            setTitle(ResourceUtil.getString(2131952629))
            this.setMessage(ResourceUtil.getString(2131952679))
            this.setConfirmText(ResourceUtil.getString(2131951627))
            this.setCancelText(ResourceUtil.getString(2131951622))
            // Confirm does nothing here and cancel finishes the activity, so the cancel button is
            // the one that leaves.
            this.onConfirm = CancelDialogNoop
            this.onCancel = CancelDialogFinishAction(activityView)
        }
    }
}
