/*
 * Wraps a confirm/cancel dialog as a no-argument callback that dismisses it when invoked.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog

internal class DismissConfirmDialogAction(
    private val dialog: ConfirmCancelDialog,
) : Function0<Unit> {
    override fun invoke() = dialog.dismiss()
}
