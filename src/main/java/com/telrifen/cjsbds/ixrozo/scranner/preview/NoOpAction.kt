/*
 * A shared callback that does nothing, used for the cancel dialog's confirm button.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

object NoOpAction : () -> Unit {
    override fun invoke() { }
}
