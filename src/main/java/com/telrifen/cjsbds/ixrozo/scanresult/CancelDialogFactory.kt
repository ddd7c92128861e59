/*
 * Builds the leave-page dialog for any ActivityView, filling its title, message and both button
 * labels from string resources each time it is invoked.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.R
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
            title = ResourceUtil.getString(R.string.scan_result_cancel_title)
            message = ResourceUtil.getString(R.string.scan_result_cancel_message)
            confirmText = ResourceUtil.getString(R.string.ai_ok)
            cancelText = ResourceUtil.getString(R.string.crop_quit_confirm)
            // Confirm is an empty lambda, so pressing it leaves the user on the result page.
            onConfirm = { }
            // Cancel, labelled with the quit-confirm string, is the only button that finishes the
            // hosting activity.
            onCancel = { view.activity.finish() }
        }
    }
}
