/*
 * Callback that does nothing, for places that need a read-permission callback but have no action.
 */
package com.telrifen.cjsbds.ixrozo.scancards

internal object ReadPermissionEmptyCallback : () -> Unit {
    override fun invoke() {

    }
}
