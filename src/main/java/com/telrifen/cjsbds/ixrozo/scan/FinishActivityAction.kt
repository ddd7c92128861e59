/*
 * Callback that finishes the ScanMultiImagesActivityView's activity when invoked.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal class FinishActivityAction(
    private val view: ScanMultiImagesActivityView,
) : NoOpAction {
    override fun invoke() = view.activity.finish()
}
