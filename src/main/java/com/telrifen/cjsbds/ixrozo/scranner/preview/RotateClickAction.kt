/*
 * Reports a rotate click event labelled by the current scan type, then rotates the preview.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.view.View
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.identify.base.report.ReporterHelper

class RotateClickAction(private val owner: CameraPreviewFragmentView) : (View) -> Unit {
    override fun invoke(view: View) {
        // Scan types 6 to 11 map to report labels; any other type reports "unknown".
        val t = when (ScannerPreviewPageManager.scanType) {
            6 -> "identify"
            7 -> "numeracy"
            8 -> "fruit"
            9 -> "animal"
            10 -> "plant"
            11 -> "dishes"
            else -> "unknown"
        }
        ReporterHelper.reportEvent("click", "ck_rotate", t)
        owner.rotatePreview()
    }
}
