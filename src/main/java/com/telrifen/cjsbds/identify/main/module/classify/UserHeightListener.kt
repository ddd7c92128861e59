/*
 * Called with a new user height; it writes the height into the fragment's height label and reports
 * a save_user_height event.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.identify.base.report.ReportData
import com.telrifen.cjsbds.identify.base.report.reportAllTypes

/**
 * Shows the changed user height and reports the change.
 */
class UserHeightListener(private val fragment: PictureRangingFragment) : (Int) -> Unit {
    /**
     * Reads the fragment's binding, so it must only run after the view is created.
     */
    override fun invoke(height: Int) {
        fragment.binding.tvUserHeight.text = fragment.getString(R.string.airang_refer_height, height.toString())

        reportAllTypes(ReportData("event", "save_user_height"), "other")
    }
}
