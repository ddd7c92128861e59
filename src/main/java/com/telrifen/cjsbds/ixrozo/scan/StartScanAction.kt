/*
 * Callback that calls startScan on the given ScanImageActivityView when invoked.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal class StartScanAction(
    private val view: ScanImageActivityView,
) : () -> Unit {
    override fun invoke() {
        view.startScan()
    }
}
