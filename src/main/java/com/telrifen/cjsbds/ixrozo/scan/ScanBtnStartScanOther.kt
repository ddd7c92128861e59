/*
 * Callback that starts a scan for the current type.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal class ScanBtnStartScanOther(private val activityView: ScanMultiImagesActivityView) : () -> Unit {
    override fun invoke() {
        activityView.startScanByType()
    }
}
