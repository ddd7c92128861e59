/*
 * Handles the unlock button: clears finish-on-back, asks PayHelper for VIP, and schedules
 * ScanMultiActionTask to run 500 ms later.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View
import app.task.ScanMultiActionTask
import com.ixrozo.pay.PayHelper
import com.talmevan.kitcommon.utils.UiRunner

internal class CanNotUseClick(
    private val activityView: ScanMultiImagesActivityView
) : (View) -> Unit {
    override fun invoke(it: View) {
        // This undoes the true value set when the unlock overlay is shown.
        activityView.isFinishOnBack = false
        PayHelper.requireVip(activityView.activity, null)
        UiRunner.postDelayed(500, ScanMultiActionTask(activityView))
    }
}
