/*
 * Shows the chosen height in the height label and reports a save_user_height event. The fragment
 * passes this action to HeightSetDialog as its callback.
 */
package com.telrifen.app.main.module.classify

import com.telrifen.app.R
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.base.report.reportEntry
import report.ReportEvent

internal class HeightSelectedAction(private val fragment: PictureRangingFragment) :
    (Int) -> Unit {
    override fun invoke(height: Int) {
        fragment.binding.userHeightText.text =
            fragment.getString(R.string.user_height_text, height.toString())

        reportEntry(ReportEvent("event", "save_user_height"), "other", ReporterHelper.Type.ALL)
    }

}
