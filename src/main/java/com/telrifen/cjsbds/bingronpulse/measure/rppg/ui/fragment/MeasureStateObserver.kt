/*
 * Drives the measurement screen through its phases as the state changes. The first when block sets
 * the progress ring, histograms and tracker color for each state; the second does the phase work:
 * a countdown during ADJUSTING, starting scan video recording and reporting when RUNNING, and on
 * END saving a flag, posting a finish event and either launching the scan analysis or saving
 * results and opening the report. It stores measureState and several flags on the fragment that
 * FaceTrackingObserver reads.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.view.View
import com.telrifen.cjsbds.MyApp
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.healthhome.measure.model.MeasureEvent
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.sp.PulsePreferences
import com.telrifen.cjsbds.bingronpulse.measure.front.limit.manager.MeasureLimitManager
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.activity.PulseResultReportActivityNew
import com.telrifen.cjsbds.bingronpulse.measure.rppg.model.FakeMeasureState
import com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.viewmodel.FakeMeasureUiState
import com.telrifen.cjsbds.bingronpulse.track.HealthBaseReporter
import com.telrifen.cjsbds.bingronpulse.track.MeasureReporter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * Observer for measurement state updates.
 *
 * This observer handles state transitions in the fragment's measurement
 * workflow. It responds to changes in [FakeMeasureState] and updates
 * the UI, timers, and behavior accordingly.
 *
 * Responsibilities:
 * - Update UI for each measurement state (NONE, ADJUSTING, RUNNING, END)
 * - Manage countdown and progress indicators
 * - Start or cancel timers as needed
 * - Start AI scan recording
 * - Show the analysis screen and navigate to the report screen
 */
internal class MeasureStateObserver(private val fragment: RppgFrontCameraMeasureFragment) :
    (FakeMeasureState) -> Unit {
    override fun invoke(stateObserved: FakeMeasureState) {
        // Stored before any UI work so FaceTrackingObserver sees the new state on its next update.
        fragment.measureState = stateObserved
        fragment.binding!!.measuringIndicator.visibility =
            if (stateObserved == FakeMeasureState.RUNNING)
                View.VISIBLE
            else
                View.GONE
        when (stateObserved) {
            FakeMeasureState.NONE -> {
                fragment.binding!!.faceTrackerView.showMeasurementProgress(false)
                fragment.setHistogramsShown(true)
                fragment.binding!!.faceTrackerView.setMeasurementProgress(0f)
                fragment.binding!!.faceTrackerView.flipTrackerColor(false)
            }

            FakeMeasureState.ADJUSTING -> {
                fragment.binding!!.faceTrackerView.showMeasurementProgress(false)
                fragment.setHistogramsShown(true)
                fragment.binding!!.faceTrackerView.setMeasurementProgress(0f)
            }

            FakeMeasureState.RUNNING -> {
                fragment.binding!!.faceTrackerView.showMeasurementProgress(true)
                fragment.setHistogramsShown(true)
                fragment.binding!!.faceTrackerView.flipTrackerColor(true)
            }

            FakeMeasureState.END -> {
                fragment.binding!!.faceTrackerView.showMeasurementProgress(false)
            }

            else -> {}
        }
        when (stateObserved) {
            FakeMeasureState.NONE -> {
                fragment.resetProgress()
                if (!fragment.adjusting) {
                    fragment.stopCountdown(true)
                }
            }

            FakeMeasureState.ADJUSTING -> {
                fragment.measureFailed = false
                fragment.adjusting = false
                val viewModel = fragment.getViewModel()
                // The adjusting phase lasts 3 s, counted from the view model's start time if set.
                var remaining = 3000L
                // Example: if adjustStartTime was set 1200 ms ago, remaining is 1800; if 3500 ms
                // ago, 3000 minus 3500 is clamped to 0. With no start time the full 3000 ms is
                // used.
                if (viewModel.adjustStartTime > 0) {
                    val elapsed = SystemClock.elapsedRealtime() -
                            viewModel.adjustStartTime
                    val sharedRemaining = (
                            3000L -
                                    elapsed
                            )
                    remaining = sharedRemaining.coerceAtLeast(0)
                }
                // A countdown already in progress is left running, so repeated ADJUSTING updates
                // do not restart it.
                if (!fragment.countdownRunning) {
                    // Adjusting time is already used up: no countdown starts, and the status text
                    // shows the current tracking message if a tracking state has arrived.
                    if (remaining <= 0) {
                        fragment.adjusting = false
                        fragment.binding!!.countdownText.visibility = View.GONE
                        fragment.faceTrackingState?.let { state ->
                            fragment.binding!!.statusText.text =
                                fragment.getStatusMessage(state)
                        }
                    } else {
                        // Any earlier countdown is stopped before countdownRunning is set and a
                        // new timer is stored.
                        fragment.stopCountdown(false)
                        fragment.countdownRunning = true
                        // Rounds up to whole seconds: 1800 ms shows 2, 3000 ms shows 3, 1 ms shows
                        // 1.
                        val secs =
                            ((remaining + 999) / 1000).toInt()
                        fragment.binding!!.statusText.text =
                            fragment.getString(R.string.hintCountDown)
                        fragment.binding!!.countdownText.text = secs.toString()
                        fragment.binding!!.countdownText.visibility = View.VISIBLE
                        val timer = AdjustCountdownTimer(remaining, fragment)
                        timer.start()
                        fragment.countdownTimer = timer
                    }
                }
            }

            FakeMeasureState.RUNNING -> {
                fragment.adjusting = false
                fragment.stopCountdown(true)
                fragment.binding!!.statusText.text = ""
                // measureCount and both progress displays restart from zero for each run.
                fragment.measureCount = 0
                fragment.binding!!.measureProgress.progress = 0f
                fragment.binding!!.faceTrackerView.setMeasurementProgress(
                    0f.coerceIn(
                        0f,
                        100f
                    )
                )
                val helper = fragment.aiScanHelper
                if (helper != null && helper.enabled) {
                    val started = helper.startAllowed
                    // A repeat RUNNING while startAllowed is already true keeps the current file
                    // and encoder thread.
                    if (!started.get()) {
                        helper.reset()
                        val dir = File(helper.context.filesDir, "ai_scan_video")
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        // Any previous video at the same fixed path is deleted so each recording
                        // starts from an empty file.
                        val output = File(dir, "face_scan.mp4")
                        if (output.exists()) {
                            output.delete()
                        }
                        helper.outputFile = output
                        // Encoding runs on its own HandlerThread; FrameBitmapListener posts frames
                        // to this handler.
                        val thread = HandlerThread("AiScanEncoder")
                        thread.start()
                        helper.handlerThread = thread
                        helper.handler = Handler(thread.looper)
                        helper.muxerStarted = false
                        helper.startTimeNs = 0L
                        helper.lastTimestampNs = -1L
                        helper.rotation = 0
                        // Set last, after the handler, file and counters are ready, because
                        // FrameBitmapListener starts feeding frames as soon as it reads true.
                        started.set(true)
                    }
                }
                HealthBaseReporter.reportEvent(
                    "event_face_scan_start",
                    mapOf("source" to MeasureReporter.sourceLabel(MeasureLimitManager.providerLimit))
                )
            }

            FakeMeasureState.END -> {
                fragment.adjusting = false
                fragment.stopCountdown(true)
                fragment.resetProgress()
                HealthBaseReporter.reportEvent(
                    "event_face_scan_finish",
                    mapOf("source" to MeasureReporter.sourceLabel(MeasureLimitManager.providerLimit))
                )
                if (!fragment.backHidden) {
                    PulsePreferences.editor.value
                        .putBoolean("key_is_home_measured", true)
                        .apply()
                }
                MyApp.pulseFaceViewModel().dataChannel.post(
                    MeasureEvent.FrontMeasureFinishEvent
                )
                // END can arrive more than once; analysisStarted lets the screen switch and
                // navigation below happen only on the first, while the events and flag above
                // repeat.
                if (fragment.analysisStarted) {
                    return
                }
                fragment.analysisStarted = true
                fragment.binding!!.measureContentGroup.visibility = View.GONE
                fragment.binding!!.analysisContainer.visibility = View.VISIBLE
                HealthBaseReporter.reportEvent(
                    "event_face_scan_wait",
                    mapOf("source" to MeasureReporter.sourceLabel(MeasureLimitManager.providerLimit))
                )
                // providerLimit 2 takes the scan analysis path; any other value saves the view
                // model's final results and opens the report directly.
                if (MeasureLimitManager.providerLimit == 2) {
                    val helper = fragment.aiScanHelper
                    if (helper != null) {
                        // Cancels a prior measureJob so only one analysis runs; the new job is
                        // tied to the view lifecycle and is cancelled with it.
                        fragment.measureJob?.cancel()
                        fragment.measureJob =
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                showAnalysisAndNavigate(
                                    fragment, helper
                                )
                            }
                        return
                    }
                    // Without a scan helper there is no video to analyse, so the result handler
                    // gets null.
                    fragment.handleOcrResult(null)
                    return
                }
                // Skips navigation when the fragment is detached or its view is gone, since
                // requireActivity and binding would fail.
                if (fragment.isAdded && fragment.binding != null) {
                    val finalState = fragment.getViewModel().finalUiState.value as FakeMeasureUiState?
                    val primary = finalState?.primaryResult ?: 0f
                    val secondary = finalState?.secondaryResult ?: 0f
                    MyApp.pulseFaceViewModel().saveMeasureResult(primary, secondary)
                    // Provider usage is reported on the IO dispatcher in GlobalScope, so it is not
                    // cancelled when the activity finishes below.
                    GlobalScope.launch(Dispatchers.IO) {
                        fragment.reportProviderUsage(3, "")
                    }
                    MeasureReporter.reportMeasureResult(3)
                    PulseResultReportActivityNew.start(
                        fragment.requireActivity(),
                        fragment.backHidden
                    )
                    // Finishes the hosting activity after starting the report so back does not
                    // return here.
                    fragment.activity?.finish()
                }
            }

            else -> {}
        }
    }
}
