/*
 * Sends the user from the home menu to plant help. invoke first reports a click event, then
 * navigates through the fragment's NavController, and any navigation exception is wrapped and
 * posted to Bugly instead of propagating.
 */
package com.telrifen.cjsbds.identify.main.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.identify.main.exception.NavigationException
import com.tencent.bugly.crashreport.CrashReport

internal class PlantHelperNavigator(private val fragment: HomeMenuFragment) : Function1<Boolean, Unit> {

    /**
     * go is never read, and the click is reported even when navigation then fails.
     */
    override fun invoke(go: Boolean) {
        ReporterHelper.reportParam("click", "pe_click", "pe_click")
        try {
            fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_home_to_plant_help))
        } catch (e: Exception) {
            CrashReport.postCatchedException(NavigationException("plant_helper", e))
        }
    }
}

/**
 * Opens plant help from the home menu (the home menu's plant helper button, after the pay check).
 */
internal fun goPlantHelper(fragment: HomeMenuFragment) {
    PlantHelperNavigator(fragment).invoke(true)
}
