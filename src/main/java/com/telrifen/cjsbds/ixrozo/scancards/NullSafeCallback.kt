/*
 * Wraps an optional callback, so invoking it does nothing when that callback is null.
 */
package com.telrifen.cjsbds.ixrozo.scancards

class NullSafeCallback(
    private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
