/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

/**
 * 权限请求时的空回调
 */
internal object NoOpPermissionAction : () -> Unit {
    override fun invoke() {
    }
}
