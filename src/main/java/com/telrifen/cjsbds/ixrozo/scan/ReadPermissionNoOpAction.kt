/*
 * Shared stateless callback that does nothing, for places needing a () -> Unit.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal object ReadPermissionNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
