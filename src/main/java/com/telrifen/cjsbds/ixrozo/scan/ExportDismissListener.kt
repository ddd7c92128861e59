/*
 * Dismisses the export panel by clearing isWordExport, starting the scan and hiding the panel.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

internal class ExportDismissListener(private val view: ScanImageActivityView) :(View) -> Unit{
    override fun invoke(v: View) {
        view.isWordExport=false
        view.startScan()
        view.mViewBinding.llExportPage.visibility=View.GONE
    }
}
