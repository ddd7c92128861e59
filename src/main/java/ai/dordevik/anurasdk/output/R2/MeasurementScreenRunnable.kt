/*
 * Applies one screen change of the measurement fragment, chosen by type, to its binding and to the
 * fragment's countdown, isMeasurementLocked and lastVibratedStep, which other code also reads. Any
 * type not listed does nothing.
 */
package ai.dordevik.anurasdk.output.R2

import ai.dordevik.anuracream.utils.DisplayUtil
import android.widget.Toast
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.fragment.RealFrontCameraMeasureFragment

/**
 * Screen changes of the SDK measurement, run on the UI thread: 0 pipeline prepared (waiting for
 * the face, screen lit), 1 measuring stopped, 2 measuring not allowed (no token or study: toast and
 * close), 3 measurement started (back locked), 6 reset for a new try, 7 countdown cancelled.
 */
class MeasurementScreenRunnable(private val fragment: RealFrontCameraMeasureFragment, private val type: Int) : Runnable {
    override fun run() {
        // A runnable that runs after the fragment has lost its activity or its view (null binding)
        // returns here and changes nothing, not even the fragment's flags.
        val activity = fragment.activity ?: return
        val binding = fragment.binding ?: return
        val view = binding.measurementView
        when (type) {
            0 -> {
                view.showMask(true)
                binding.tvCountdown.text = ""
                binding.tvMessage.setText(R.string.ai_wn_message_hlth_acquisition_centre_face)
                DisplayUtil.setScreenBrightness(activity, 1f)
            }
            1 -> {
                // A null countdown is skipped. Stopping it here keeps a pending countdown from
                // finishing after the measurement has stopped.
                fragment.countdown?.stop()
                // Clears the back lock that type 3 sets. Types 2 and 6 clear it as well.
                fragment.isMeasurementLocked = false
                binding.tvCountdown.text = ""
                view.showHistograms(false)
            }
            2 -> {
                fragment.isMeasurementLocked = false
                Toast.makeText(activity, R.string.measure_config_load_failed, Toast.LENGTH_SHORT).show()
                // Closes the screen right after the toast is queued, because no measurement can
                // run without its configuration.
                activity.finish()
            }
            3 -> {
                fragment.isMeasurementLocked = true
                // Resets lastVibratedStep to -1, the same value type 6 uses, so a new run starts
                // with no step remembered from an earlier one.
                fragment.lastVibratedStep = -1
                binding.tvCountdown.text = ""
                binding.tvResult.text = ""
                binding.tvMessage.setText(R.string.pulse_hold_still)
                // Progress starts again from 0. MeasurementEventRunnable sets it to 100 when the
                // state becomes Completed.
                view.tracker.setMeasurementProgress(0f)
                view.showHistograms(true)
            }
            // Type 6 clears the same fields as type 3, but it unlocks instead of locking, hides
            // the histograms and asks for the face again.
            6 -> {
                fragment.isMeasurementLocked = false
                fragment.lastVibratedStep = -1
                binding.tvCountdown.text = ""
                binding.tvResult.text = ""
                binding.tvMessage.setText(R.string.ai_wn_message_hlth_acquisition_centre_face)
                view.tracker.setMeasurementProgress(0f)
                view.showHistograms(false)
            }
            7 -> binding.tvCountdown.text = ""
        }
    }
}
