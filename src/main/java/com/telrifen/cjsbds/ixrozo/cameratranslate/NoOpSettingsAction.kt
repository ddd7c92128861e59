/*
 * Empty action passed as the first action of the storage permission dialog.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

internal object NoOpSettingsAction : () -> Unit {
    override fun invoke() {
    }
}
