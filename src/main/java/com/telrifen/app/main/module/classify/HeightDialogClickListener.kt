/*
 * Click handler that opens the height dialog only when camera permission is already granted. The
 * dialog's onHeightSelected is wired to heightPicked(fragment), and the click is reported. Without
 * permission, nothing happens.
 */
package com.telrifen.app.main.module.classify

import android.view.View
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.base.report.reportEntry
import com.telrifen.cjsbds.camera.CameraPermissionUtil
import event.ReportEvent

internal class HeightDialogClickListener(private val fragment: PictureRangingFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        if (CameraPermissionUtil.hasPermission(view.context)) {
            HeightSetDialog(fragment.requireContext()).run {
                onHeightSelected = heightPicked(fragment)
                show()
            }
            // The report is sent after show(), so it is only logged when the dialog actually
            // opened.
            reportEntry(ReportEvent("btn", "user_height_btn_ck"), "click", ReporterHelper.Type.ALL)
        }
    }
}
