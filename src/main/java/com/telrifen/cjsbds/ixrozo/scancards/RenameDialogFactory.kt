/*
 * Builds the rename dialog with its title and button texts. The positive callback does nothing, so
 * only the negative callback applies a rename.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.talmevan.kitcommon.utils.ResourceUtil

class RenameDialogFactory(
    private val activityView: CardsActivityView
) : () -> RenameDialog {
    override fun invoke(): RenameDialog {
        return RenameDialog(activityView.activity).apply {
            title = ResourceUtil.getString(R.string.rename_title)
            positiveText = ResourceUtil.getString(R.string.crop_quit_confirm)
            negativeText = ResourceUtil.getString(R.string.ai_ok)
            onPositiveCallback = EmptyRenameCallback.EMPTY_CALLBACK
            // Passes this dialog so the callback can read its input text.
            onNegativeCallback = RenameConfirmCallback(this, activityView)
        }
    }
}
