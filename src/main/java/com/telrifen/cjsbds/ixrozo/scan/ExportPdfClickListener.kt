/*
 * Handles the PDF export click. It clears both isPdfExport and isWordExport, passes the scan-start
 * action to showPayThenRun, then closes the export popup.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

internal class ExportPdfClickListener(private val activityView: ScanMultiImagesActivityView) : (View) -> Unit {
    override fun invoke(view: View) {
        activityView.isPdfExport = false
        activityView.isWordExport = false
        activityView.showPayThenRun(ExportStartScanAction(activityView))
        activityView.mExportPopWindow.dismiss()
    }
}
