/*
 * Callback that hands startScanByType to showPayThenRun as the action to run.
 */
package com.telrifen.cjsbds.ixrozo.scan

class PayThenScanAction(private val activityView: ScanMultiImagesActivityView) : Function0<Unit> {
    override fun invoke() {
        activityView.showPayThenRun {
            activityView.startScanByType()
        }
    }

}
