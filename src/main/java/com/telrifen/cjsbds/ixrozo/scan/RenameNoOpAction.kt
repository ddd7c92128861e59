/*
 * Stateless singleton callback that returns immediately and does nothing.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal object RenameNoOpAction : () -> Unit{
    override fun invoke() {
        return
    }
}
