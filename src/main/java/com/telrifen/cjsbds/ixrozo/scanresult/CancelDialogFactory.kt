package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.utils.ResourceUtil

/**
 * 返回时的确认提示框 (multi-page text result): confirm stays, cancel closes.
 */
internal class CancelDialogFactory(
    private val view: ScanMultiResultView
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
