package com.telrifen.cjsbds.ixrozo.scan

/**No-op callback for the rename dialog*/
internal object RenameDialogNoOpCallback : () -> Unit {

    /**
     * A shared singleton, so no per-dialog allocation.
     */
    override fun invoke() {
        // do nothing
    }

}
