/*
 * Click handler that sets the Word-export flag before starting the scan, then hides the export
 * page bar.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

class ExportModeCallback(private val view: ScanImageActivityView) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        view.isWordExport = true
        view.startScan()
        // 隐藏底部栏
        view.mViewBinding.llExportPage.visibility = View.GONE
    }
}
