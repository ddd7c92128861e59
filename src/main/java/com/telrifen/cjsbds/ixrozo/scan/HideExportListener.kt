/*
 * Click handler that hides the export panel with GONE, so it takes no layout space.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

internal class HideExportListener(private val view: ScanImageActivityView) : (View) -> Unit {
    override fun invoke(v: View) {
        view.mViewBinding.llExportPage.visibility=View.GONE
    }
}
