/*
 * Builds the rename dialog with swapped roles: the positive button reads cancel and does nothing,
 * while the negative button reads sure and runs RenameConfirmAction, which reads this same
 * dialog's input.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.talmevan.kitcommon.utils.ResourceUtil

internal class RenameDialogProvider(private val view: ScanImageActivityView) : () -> RenameDialog{
    override fun invoke(): RenameDialog {
        return RenameDialog(view.activity).apply {
            title =ResourceUtil.getString(com.telrifen.cjsbds.R.string.rename)
            positiveText =ResourceUtil.getString(com.kitlibrary.R.string.cancel)
            negativeText =(ResourceUtil.getString(com.kitlibrary.R.string.sure))
            onPositiveCallback=RenameNoOpAction
            onNegativeCallback=RenameConfirmAction(this,view)
        }
    }
}
