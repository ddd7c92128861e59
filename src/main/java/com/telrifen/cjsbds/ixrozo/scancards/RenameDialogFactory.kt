package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.talmevan.kitcommon.utils.ResourceUtil

class RenameDialogFactory(
    private val activityView: CardsActivityView
) : () -> RenameDialog {
    /**
     * The rename runs through onNegativeCallback; onPositiveCallback does nothing.
     */
    override fun invoke(): RenameDialog {
        return RenameDialog(activityView.activity).apply {
            title = ResourceUtil.getString(2131952682)
            positiveText = ResourceUtil.getString(2131951622)
            negativeText = ResourceUtil.getString(2131951627)
            onPositiveCallback = EmptyRenameCallback.EMPTY_CALLBACK
            // Given the dialog itself so it reads inputText when invoked.
            onNegativeCallback = RenameConfirmCallback(this, activityView)
        }
    }
}
