/*
 * Turns each face-tracking update into overlay changes on the measurement screen. It stores the
 * state on the fragment, hides or refreshes the histograms, colors the tracker, lights one
 * indicator per satisfied check, and writes a status message while no countdown or measurement is
 * active. It reads fragment fields that MeasureStateObserver also writes, such as measureState and
 * countdownRunning, so its output depends on the latest measure state.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import android.os.SystemClock
import android.view.View
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.measure.rppg.model.FaceTrackingState
import com.telrifen.cjsbds.bingronpulse.measure.rppg.model.FakeMeasureState
import com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.viewmodel.FakeMeasureUiState

/**
 * Observer for face tracking state updates.
 *
 * Responsibilities:
 * - Update internal tracking state
 * - Manage histogram visibility based on face presence
 * - Update histograms at a limited rate while a face is detected
 * - Flip tracker color during measurement or when tracking
 * - Show / hide tracking indicators
 * - Update tracking indicator icons
 * - Show status messages when not counting down or measuring
 */
internal class FaceTrackingObserver(private val fragment: RppgFrontCameraMeasureFragment) :
    (FaceTrackingState) -> Unit {
    override fun invoke(state: FaceTrackingState) {
        // Stored first so other code, such as the ADJUSTING branch of the measure state observer,
        // can read the latest tracking state.
        fragment.faceTrackingState = state
        if (!state.faceDetected) {
            fragment.setHistogramsShown(false)
        } else {
            val now = SystemClock.elapsedRealtime()
            // Rate limit: with adjustStepMs at 200, updates arriving at 0, 150 and 220 ms refresh
            // the histograms at 0 and 220 only.
            if (now - fragment.lastBrightnessUpdate >= fragment.adjustStepMs) {
                fragment.lastBrightnessUpdate = now
                fragment.setHistogramsShown(true)
                val maskPoints = fragment.computeMaskPoints(state.faceBounds, state.frameSize)
                val viewModel = fragment.getViewModel()
                val uiState = viewModel.uiState.value as FakeMeasureUiState
                // Uses the view model's signal after resampling when that yields a value,
                // otherwise a generated smoothed signal.
                val resampledSignal = fragment.resampleSignal(uiState.signal)
                val signal =
                    resampledSignal ?: fragment.generateSmoothedSignal()
                fragment.binding!!.faceTrackerView.setHistograms(signal, maskPoints)
            }
        }
        val tracking = (
                state.isTracking() ||
                        fragment.measureState == FakeMeasureState.RUNNING
                )
        fragment.binding!!.faceTrackerView.flipTrackerColor(tracking)
        // Same condition as tracking, but the indicators stay hidden once the measurement has
        // ended.
        val overlayVisible = fragment.measureState != FakeMeasureState.END && (
                state.isTracking() ||
                        fragment.measureState == FakeMeasureState.RUNNING
                )
        fragment.binding!!.trackingIndicatorGroup.visibility =
            if (overlayVisible) View.VISIBLE else View.INVISIBLE
        if (fragment.binding!!.trackingIndicatorGroup.visibility == View.VISIBLE) {
            val indicators = listOf(
                state.faceDetected,
                state.faceCentered,
                state.distanceStatus == FaceTrackingState.DistanceStatus.IDEAL,
                !state.faceMoving,
                state.lightingGood
            )
            // The number of passed checks, 0 to 5, decides how many indicators light up; for
            // example, a face that is detected, centered and still lights the first three.
            val targetIndex = indicators.count { it }
            // Indicator images are only reset when the count changes.
            if (targetIndex != fragment.trackedFaceIndex) {
                fragment.trackedFaceIndex = targetIndex
                val trackers = listOf(
                    fragment.binding!!.trackingIndicator1,
                    fragment.binding!!.trackingIndicator2,
                    fragment.binding!!.trackingIndicator3,
                    fragment.binding!!.trackingIndicator4,
                    fragment.binding!!.trackingIndicator5
                )
                trackers.forEachIndexed { index, iv ->
                    iv.setImageResource(
                        if (index < targetIndex)
                            R.drawable.feed_face_on
                        else
                            R.drawable.feed_face_off
                    )
                }
            }
        }
        // Status text is left alone during the countdown, after a failure and while measuring or
        // ended, so the countdown hint and other messages are not overwritten.
        if (!fragment.countdownRunning && !fragment.measureFailed &&
            fragment.measureState != FakeMeasureState.RUNNING &&
            fragment.measureState != FakeMeasureState.END
        ) {
            fragment.binding!!.statusText.text =
                fragment.getStatusMessage(state)
        }
    }
}
