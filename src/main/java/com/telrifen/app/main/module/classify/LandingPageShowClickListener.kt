/*
 * Click handler that switches the ranging screen to landing-page mode. It does this only when
 * camera permission is held: it sets hasLandingPage to true, resets index to 0, refreshes the
 * toggle, and reports the page as shown.
 */
package com.telrifen.app.main.module.classify

import android.view.View
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.base.report.reportEntry
import com.telrifen.cjsbds.camera.CameraPermissionUtil
import event.ReportEvent

internal class LandingPageShowClickListener(
    private val fragment: PictureRangingFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (CameraPermissionUtil.hasPermission(view.context)) {
            fragment.run {
                hasLandingPage = true
                index = 0
                // Both fields are set before this call, so the toggle refresh reads the new mode
                // and index.
                updateToggleState()
                reportEntry(ReportEvent("page", "range_landing_page"), "show", ReporterHelper.Type.ALL)
            }
        }
    }
}
