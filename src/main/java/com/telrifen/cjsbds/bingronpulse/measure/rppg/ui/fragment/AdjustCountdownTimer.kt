/*
 * Counts down the adjustment period in one-second ticks and writes the whole seconds left to the
 * fragment's countdown label; on finish it clears the fragment's countdown and adjusting flags,
 * hides the label and shows a refreshed status message.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import android.os.CountDownTimer
import android.view.View

class AdjustCountdownTimer(
    millisInFuture: Long,
    private val fragment: RppgFrontCameraMeasureFragment
) :
    CountDownTimer(millisInFuture, 1000L) {
    /**
     * Example: 2500 ms left gives (2500 + 999) / 1000 = 3, and 1 ms left still gives 1.
     */
    override fun onTick(millisUntilFinished: Long) {
        // Round up so the last second still shows "1"
        val remaining = ((millisUntilFinished + 999L) / 1000L).toInt()
        // Requires the fragment's binding to be set; the !! throws if it is null.
        fragment.binding!!.tvCountdown.setText(remaining.toString())
    }

    override fun onFinish() {
        fragment.countdownRunning = false
        fragment.adjusting = false
        // The status refresh is skipped when no face tracking state has been recorded.
        fragment.binding!!.tvCountdown.visibility = View.GONE
        // Refresh the status message now that adjustment has ended
        fragment.faceTrackingState?.let { fragment.binding!!.tvStatusMessage.setText(fragment.getStatusMessage(it)) }
    }
}
