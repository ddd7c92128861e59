/*
 * Closes the given ConfirmCancelDialog when invoked and does nothing else.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog

class DismissDialogAction(
    private val dialog: ConfirmCancelDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
