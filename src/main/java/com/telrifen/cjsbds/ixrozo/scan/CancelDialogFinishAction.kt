/*
 * Closes the hosting activity when invoked, as a no-argument callback.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal class CancelDialogFinishAction(private val activityView: ScanMultiImagesActivityView) : () -> Unit {
    override fun invoke() {
        activityView.activity.finish()
    }
}
