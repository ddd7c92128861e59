/*
 * Callback that passes the ScanMultiImagesActivityView's activity to
 * ScannerApplicationUtils.openAppSettings when invoked, and does nothing else.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils

internal class OpenSettingsAction(
    private val view: ScanMultiImagesActivityView,
) : () -> Unit {
    override fun invoke() {
        ScannerApplicationUtils.openAppSettings(view.activity)
    }
}
