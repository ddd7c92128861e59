/*
 * Carries one SDK measurement event to the fragment's screen. The fields first and second are
 * untyped, and type fixes their order and classes, so a mismatched pair throws ClassCastException
 * when the runnable runs. State events go through onState, which keeps fragment.measurementState
 * current and ignores a repeat. Feedback, error and result events write the binding's text views
 * directly.
 */
package ai.dordevik.anurasdk.output.f2

import ai.dordevik.anurasdk.core.result.MeasurementResults
import ai.dordevik.anurasdk.core.states.MeasurementState
import ai.dordevik.anurasdk.error.AnuraError
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.measure.front.real.model.HealthIndexType
import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.fragment.RealFrontCameraMeasureFragment
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * UI-thread work of the SDK measurement: 12 a new pipeline state (fragment, state), 13 the
 * constraint feedback (fragment, message), 14 an error (error, fragment), 15 a chunk's results
 * (results, fragment).
 */
class MeasurementEventRunnable(private val first: Any?, private val second: Any?, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            12 -> onState(first as RealFrontCameraMeasureFragment, second as MeasurementState)
            13 -> {
                val fragment = first as RealFrontCameraMeasureFragment
                // The element is read when the runnable runs, not when it is posted, so the shown
                // text is whatever the ref holds at that moment. A null or empty value leaves the
                // current message.
                @Suppress("UNCHECKED_CAST")
                val message = (second as Ref.ObjectRef<String>).element
                if (!message.isNullOrEmpty()) fragment.binding?.tvMessage?.text = message
            }
            14 -> {
                val fragment = second as RealFrontCameraMeasureFragment
                // The countdown stops and the lock clears before the binding check, so both happen
                // even when the view is already gone.
                fragment.countdown?.stop()
                fragment.isMeasurementLocked = false
                val binding = fragment.binding ?: return
                binding.tvCountdown.text = ""
                // An error that is not an AnuraError, or that has a null message, shows the
                // generic unknown-error text.
                binding.tvMessage.text = (first as? AnuraError)?.message
                    ?: fragment.getString(R.string.ai_wn_message_hlth_acquisition_unknown)
            }
            15 -> {
                val results = first as MeasurementResults
                val fragment = second as RealFrontCameraMeasureFragment
                // NaN means this chunk has no pulse rate, and the last shown value stays. A rate
                // of 72.6 is shown as 73.
                val hr = results.result(HealthIndexType.PULSE_RATE.id)
                if (!hr.isNaN()) fragment.binding?.tvResult?.text = fragment.getString(R.string.pulse_live_heart_rate, hr.roundToInt())
            }
        }
    }

    private fun onState(fragment: RealFrontCameraMeasureFragment, state: MeasurementState) {
        val previous = fragment.measurementState
        // A repeated state returns early, so the countdown does not start again on each duplicate
        // ReadyToMeasure.
        if (previous == state) return
        // The new state is stored before the binding check, so it stays current even while the
        // view is gone.
        fragment.measurementState = state
        val binding = fragment.binding ?: return
        when (state) {
            MeasurementState.Idle -> {
                // The face left its place: a countdown stops; a measurement started over.
                fragment.countdown?.cancel()
                // Only a drop from Measuring goes through resetMeasurementUi. A drop from any
                // other state only restores the centre-face message.
                if (previous == MeasurementState.Measuring) fragment.resetMeasurementUi()
                else binding.tvMessage.setText(R.string.ai_wn_message_hlth_acquisition_centre_face)
            }
            MeasurementState.ReadyToMeasure -> {
                binding.tvMessage.setText(R.string.pulse_hold_still)
                // The countdown starts here and is cancelled again by Idle.
                fragment.countdown?.start()
            }
            MeasurementState.Analyzing -> binding.tvMessage.setText(R.string.pulse_measure_analyzing)
            MeasurementState.Completed -> binding.measurementView.tracker.setMeasurementProgress(100f)
            else -> {}
        }
    }
}
