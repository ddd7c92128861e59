/*
 * Starts a scan at most once: unless exportState is already 1, it sets it to 1, disables the scan
 * and export buttons and calls next. The Boolean argument is ignored.
 */
package com.telrifen.cjsbds.ixrozo.scan

class ClickTvScanStart(
    private val activityView: ScanMultiImagesActivityView,
    private val next: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (activityView.exportState != 1) {
            activityView.exportState = 1

            activityView.mViewBinding.tvScan.isEnabled = false
            activityView.mViewBinding.tvExport.isEnabled = false
            next()
        }
    }
}
