/*
 * A single shared no-argument callback whose invocation has no effect.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal object CancelDialogNoop : () -> Unit {
    override fun invoke() {
        // empty
    }
}
