/*
 * Wraps a nullable callback as a plain function; invoking it with null does nothing.
 */
package com.telrifen.cjsbds.ixrozo.scancards

class ReadPermissionCallbackWrapper(
    private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
