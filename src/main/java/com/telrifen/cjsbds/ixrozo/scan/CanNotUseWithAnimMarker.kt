/*
 * Marks all items as scanning; ClickTvScanPay passes it to PayHelper.runDelayed.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal class CanNotUseWithAnimMarker(
    private val activityView: ScanMultiImagesActivityView
) : () -> Unit {
    override fun invoke() {
        activityView.markAllAsScanning()
    }
}
