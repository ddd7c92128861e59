/*
 * Reads the scan type from the launching intent's type extra, returning 0 when it is absent.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal class CurrentTypeReader(private val activityView: ScanMultiImagesActivityView) : () -> Int {
    override fun invoke(): Int {
        return activityView.activity.intent.getIntExtra("type", 0)
    }
}
