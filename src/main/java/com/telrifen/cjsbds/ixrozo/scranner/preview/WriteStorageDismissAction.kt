/*
 * Closes the given permission dialog and nothing else; the host activity is left running.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.telrifen.cjsbds.ixrozo.dialog.KitPermissionDecCommonDialog

internal class WriteStorageDismissAction(
    private val dialog: KitPermissionDecCommonDialog
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }
}
