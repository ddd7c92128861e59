/*
 * Handles the Excel export click by passing the export-or-scan action to showPayThenRun, then
 * closing the export popup.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

internal class ExportExcelClickListener(private val activityView: ScanMultiImagesActivityView) : (View) -> Unit {
    override fun invoke(view: View) {
        activityView.showPayThenRun(ExportExcelOrScanAction(activityView))
        activityView.mExportPopWindow.dismiss()
    }
}
