/*
 * Callback that starts a scan for the current type.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal class ScanBtnStartTableScan(private val activityView: ScanMultiImagesActivityView) : () -> Unit {
    override fun invoke() {
        activityView.startScanByType()
    }
}
