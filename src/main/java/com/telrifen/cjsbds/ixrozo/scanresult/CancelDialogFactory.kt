package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.utils.ResourceUtil

/**
 * 返回时的确认提示框 of the text result views (ScanMultiResultView, the deprecated ScanResultView):
 * confirm stays, cancel closes.
 */
internal class CancelDialogFactory(
    private val view: ActivityView
) : () -> ConfirmCancelDialog {
    override fun invoke(): ConfirmCancelDialog {
        return ConfirmCancelDialog(view.activity).apply {
            title = ResourceUtil.getString(2131952690)
            message = ResourceUtil.getString(2131952689)
            confirmText = ResourceUtil.getString(2131951627)
            cancelText = ResourceUtil.getString(2131951622)
            onConfirm = { }
            onCancel = { view.activity.finish() }
        }
    }
}
