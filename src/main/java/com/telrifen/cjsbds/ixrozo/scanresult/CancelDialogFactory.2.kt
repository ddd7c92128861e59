package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.utils.ResourceUtil

/**
 * 返回时的确认提示框
 */
internal class CancelDialogFactory(private val owner: ScanResultView) : () -> ConfirmCancelDialog {

    override fun invoke(): ConfirmCancelDialog {
        return ConfirmCancelDialog(owner.activity).apply {
            setDialogTitle(ResourceUtil.getString(2131952690))
            setMessage(ResourceUtil.getString(2131952689))
            setConfirmText(ResourceUtil.getString(2131951627))
            setCancelText(ResourceUtil.getString(2131951622))
            onConfirm = { }
            onCancel = {
                owner.activity.finish()
            }
        }
    }
}
