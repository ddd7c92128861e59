/*
 * Shared no-op callback for dialog buttons that must do nothing.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

internal object EmptyCallback : () -> Unit {

    override fun invoke() {
        // do nothing.
    }

}
