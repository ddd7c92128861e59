/*
 * A singleton no-argument callback with an empty body, passed as the dismiss action of the
 * permission dialog shown by ShowSettingsDialogAction.
 */
package com.telrifen.cjsbds.ixrozo.document.target

object SettingsDismissAction : () -> Unit {
    override fun invoke() {
    }
}
