/*
 * Action that does nothing, for callers that require a callback.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
