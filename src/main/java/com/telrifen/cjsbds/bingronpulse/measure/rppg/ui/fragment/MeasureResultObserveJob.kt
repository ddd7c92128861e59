/*
 * Streams the view model's measurement state into the fragment's views only while the fragment's
 * view is at least STARTED. Collection is cancelled on stop and restarted on the next start. Each
 * emission drives four things: the progress bar, a short vibration for each new whole second, a
 * throttled heart-rate readout, and a throttled histogram redraw. These rely on timing fields held
 * on the fragment (measureCount, lastTickTime, lastFrameTime), so a restarted collection carries
 * on from their last values.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import android.os.SystemClock
import android.os.Vibrator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class MeasureResultObserveJob(
    private val fragment: RppgFrontCameraMeasureFragment
) {
    /**
     * 进度 + 读秒 + 直方图 + HR 数字统一观察。
     */
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.measureState.collect { state ->
                // ── 进度 + 震动 ──
                if (state.isMeasuring) {
                    fragment.binding!!.faceProgress.setProgress(state.progressMs)
                    // 30000 ms counts as 100%, so 15000 ms gives 50, and anything past 30000 ms is
                    // clamped to 100.
                    val progressPercent = (state.progressMs / 30000f * 100f)
                        .coerceIn(0f, 100f)
                    fragment.binding!!.measureView.setMeasurementProgress(progressPercent)

                    val currentSecond = (state.progressMs / 1000f).toInt()
                    // Vibrates once per new whole second: 2500 ms gives second 2, and later
                    // emissions still in second 2 are skipped. Second 0 never vibrates.
                    if (currentSecond > 0 && currentSecond != fragment.measureCount) {
                        fragment.measureCount = currentSecond
                        fragment.context?.let { ctx ->
                            val vibrator = androidx.core.content.ContextCompat.getSystemService(ctx, Vibrator::class.java)
                            if (vibrator != null && vibrator.hasVibrator()) {
                                val vibrationPattern = longArrayOf(0, 60, 40, 60)
                                // From API 26 the same timings go out with an amplitude array.
                                // Older versions play the timing-only pattern once, since a repeat
                                // index of -1 means no repeat.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    vibrator.vibrate(ai.dordevik.anurasdk.output.K3.a.e(vibrationPattern, intArrayOf(0, 255, 0, 180)))
                                } else {
                                    vibrator.vibrate(vibrationPattern, -1)
                                }
                            }
                        }
                    }
                }

                // ── 读秒 HR 数字 ──
                if (!state.isMeasuring) {
                    // Zeroing lastTickTime makes the first emission of the next measurement update
                    // the readout at once instead of waiting out the interval.
                    fragment.lastTickTime = 0L
                    fragment.binding!!.countdownText.text = "--"
                } else {
                    val nowMs = SystemClock.elapsedRealtime()
                    val isFirstHrReceived = state.heartRate > 0
                    // The readout changes at most once per countdownDurationMs. In between, new
                    // heart-rate values are ignored.
                    val shouldUpdate = fragment.lastTickTime <= 0L || (nowMs - fragment.lastTickTime) >= fragment.countdownDurationMs
                    if (shouldUpdate) {
                        val heartRateStr = if (isFirstHrReceived) {
                            // Rounds to a whole number, so 72.6 is shown as "73".
                            String.format("%.0f", state.heartRate)
                        } else {
                            "--"
                        }
                        fragment.lastTickTime = nowMs
                        fragment.binding!!.countdownText.text = heartRateStr
                    }
                }

                // ── 实时直方图 ──
                if (state.isMeasuring && fragment.histogramsShown) {
                    val nowMs = SystemClock.elapsedRealtime()
                    // Histogram redraws are throttled by adjustIntervalMs. When resampleSignal
                    // returns null, a generated smoothed signal is drawn instead.
                    if (nowMs - fragment.lastFrameTime >= fragment.adjustIntervalMs) {
                        fragment.lastFrameTime = nowMs
                        val target = fragment.resampleSignal(state.signal)
                        val signal = target ?: fragment.generateSmoothedSignal()
                        val trackState = fragment.faceTrackingState
                        fragment.binding!!.measureView.setHistograms(signal, fragment.computeMaskPoints(trackState?.bounds, trackState?.landmarks))
                    }
                }
            }
        }
    }
}
