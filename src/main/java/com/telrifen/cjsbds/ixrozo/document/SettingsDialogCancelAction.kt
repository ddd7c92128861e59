package com.telrifen.cjsbds.ixrozo.document

/** No-op callback, used as the dismiss action of the settings dialog. */
object SettingsDialogCancelAction : () -> Unit {
    /**
     * Dismissing the dialog therefore triggers no further action.
     */
    override fun invoke() {}
}
