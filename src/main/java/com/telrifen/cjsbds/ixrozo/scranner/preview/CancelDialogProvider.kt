/*
 * Builds the preview screen's confirm/cancel dialog. Confirming does nothing, and cancelling runs
 * CancelExitAction to leave or hide the preview.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.utils.ResourceUtil

class CancelDialogProvider(private val owner: CameraPreviewFragmentView) : () -> ConfirmCancelDialog? {
    override fun invoke(): ConfirmCancelDialog? {
        // Any exception while building, such as requireContext on a detached fragment, makes this
        // return null, so callers must handle a missing dialog.
        return try {
            val ctx = owner.getFragment().requireContext()
            val dialog = ConfirmCancelDialog(ctx)
            // texts come from string resource ids
            dialog.setTitle(ResourceUtil.getString(2131952628))
            dialog.setMessage(ResourceUtil.getString(2131952678))
            dialog.setConfirmText(ResourceUtil.getString(2131951627))
            dialog.setCancelText(ResourceUtil.getString(2131951622))
            dialog.setOnConfirm(NoOpAction)
            dialog.setOnCancel(CancelExitAction(owner))
            dialog
        } catch (e: Exception) {
            null
        }
    }
}
