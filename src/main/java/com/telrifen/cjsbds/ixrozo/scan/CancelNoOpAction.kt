/*
 * Stateless singleton callback whose invocation does nothing and returns immediately.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal object CancelNoOpAction : () -> Unit{
    override fun invoke() {
        return
    }
}
