/*
 * Callback that does nothing, for places needing a non-null action.
 */
package com.telrifen.cjsbds.ixrozo.document

/** No-op callback. */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
