package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

/**
 * Word row of the export popup: the document scan's pages go into a .docx (same gate and scan path
 * as the PDF row, which sets isWordExport false).
 */
internal class ExportWordClickListener(private val activityView: ScanMultiImagesActivityView) : (View) -> Unit {
    override fun invoke(view: View) {
        activityView.isPdfExport = false
        activityView.isWordExport = true
        activityView.showPayThenRun(ExportStartScanAction(activityView))
        activityView.mExportPopWindow.dismiss()
    }
}
