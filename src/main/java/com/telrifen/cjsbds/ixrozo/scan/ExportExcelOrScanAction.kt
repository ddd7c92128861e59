/*
 * Callback that picks the follow-up for an export by scan type: it either runs the Excel export or
 * starts a scan.
 */
package com.telrifen.cjsbds.ixrozo.scan

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

internal class ExportExcelOrScanAction(private val activityView: ScanMultiImagesActivityView) : () -> Unit {
    override fun invoke() {
        when (activityView.mCurrentType) {
            // Type 2 runs the suspending Excel export in the activity's lifecycle scope, so it is
            // cancelled when the activity is destroyed. Every other type calls startScanByType
            // instead.
            2 -> {
                activityView.activity.lifecycleScope.launch {
                    activityView.exportImg2Excel()
                }
            }
            else -> {
                activityView.startScanByType()
            }
        }
    }
}
