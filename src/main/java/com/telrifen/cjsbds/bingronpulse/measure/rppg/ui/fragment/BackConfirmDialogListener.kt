/*
 * Confirm action of the exit dialog: it stops any running measurement job, reports the face-scan
 * back action with the current provider limit, and finishes the host activity.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import android.app.Dialog
import com.telrifen.cjsbds.bingronpulse.measure.front.limit.manager.MeasureLimitManager
import com.telrifen.cjsbds.bingronpulse.track.MeasureReporter

internal class BackConfirmDialogListener(
    private val fragment: RppgFrontCameraMeasureFragment
) : Function1<Dialog, Boolean> {
    override fun invoke(dialog: Dialog): Boolean {
        // measureJob may be null when nothing is running, in which case the safe call skips the
        // cancel.
        fragment.measureJob?.cancel()
        // 追踪：面部采集返回
        MeasureReporter.reportFaceScanBack(MeasureLimitManager.providerLimit)
        fragment.requireActivity().finish()
        return false
    }
}
