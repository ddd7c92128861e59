/*
 * Callback that asks the activity view to show its change popup.
 */
package com.telrifen.cjsbds.ixrozo.scan

class ChangePopWindowAction(private val activityView: ScanMultiImagesActivityView) : Function0<Unit> {
    override fun invoke() {
        activityView.showChangePopWindow()
    }

}
