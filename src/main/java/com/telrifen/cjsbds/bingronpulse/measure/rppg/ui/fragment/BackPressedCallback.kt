/*
 * Handles system back during a face scan. It does nothing while backHidden is set. Otherwise it
 * disables itself, reports the back action with the current provider limit and finishes the host
 * activity.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import androidx.activity.OnBackPressedCallback
import com.telrifen.cjsbds.bingronpulse.measure.front.limit.manager.MeasureLimitManager
import com.telrifen.cjsbds.bingronpulse.track.MeasureReporter

internal class BackPressedCallback(
    private val fragment: RppgFrontCameraMeasureFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.backHidden) return
        
        // Once disabled, this callback no longer receives back presses, so the report and finish
        // run only once.
        isEnabled = false
        // 追踪：面部采集返回
        MeasureReporter.reportFaceScanBack(MeasureLimitManager.providerLimit)
        
        fragment.requireActivity().finish()
    }
}
