/*
 * Builds the confirmation dialog that CardsBackClick shows when the user leaves an unfiltered
 * cards screen; each call creates a new dialog with text from string resources.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.utils.ResourceUtil

internal class CancelDialogFactory(private val cardsView: CardsActivityView) : () -> ConfirmCancelDialog {
    override fun invoke(): ConfirmCancelDialog {
        return ConfirmCancelDialog(cardsView.activity).apply {
            title = ResourceUtil.getString(R.string.toast_title)
            message = ResourceUtil.getString(R.string.toast_save)
            confirmText = ResourceUtil.getString(R.string.save)
            cancelText = ResourceUtil.getString(R.string.cancel)
            onConfirm = CancelDialogNoOp
            // Only the cancel button closes the activity; the confirm button runs an empty action
            // and leaves the user on the screen.
            onCancel = CancelDialogFinish(cardsView)
        }
    }
}
