/*
 * Wraps the view's activity in a callable action that passes the denied-permission case to
 * ScannerApplicationUtils.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils

internal class HandleDeniedPermissionAction(
    private val view: ScanMultiImagesActivityView,
) : NoOpAction {
    override fun invoke() = ScannerApplicationUtils.handleDeniedPermission(view.activity)
}
