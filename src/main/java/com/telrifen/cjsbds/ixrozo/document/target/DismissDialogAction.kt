/*
 * Callback with no arguments that only dismisses the confirm/cancel dialog it was built with.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog

internal class DismissDialogAction(
    private val dialog: ConfirmCancelDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
