package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.utils.ResourceUtil

internal class CancelDialogFactory(
    private val view: ScanMultiResultView
) : () -> ConfirmCancelDialog {

    override fun invoke(): ConfirmCancelDialog {
        return ConfirmCancelDialog(view.activity).apply {
            setTitle(ResourceUtil.getString(2131952690))
            setMessage(ResourceUtil.getString(2131952689))
            setConfirmText(ResourceUtil.getString(2131951627))
            setCancelText(ResourceUtil.getString(2131951622))
            // Confirm does nothing here and the screen stays open; only cancel finishes the
            // activity.
            onConfirm = { }
            onCancel = { view.activity.finish() }
        }
    }
}
