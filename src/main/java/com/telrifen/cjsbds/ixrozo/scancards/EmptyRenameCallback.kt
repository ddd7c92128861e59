/*
 * A single shared no-op callback for rename actions, exposed to Java as a static field.
 */
package com.telrifen.cjsbds.ixrozo.scancards

class EmptyRenameCallback : () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val EMPTY_CALLBACK = EmptyRenameCallback()
    }
}
