/*
 * Callback with no arguments whose sole effect is dismissing the confirm/cancel dialog passed in.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog

internal class DismissDirDialogAction(
    private val dialog: ConfirmCancelDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
