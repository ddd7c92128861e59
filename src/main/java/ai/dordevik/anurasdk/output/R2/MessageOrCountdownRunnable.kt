package ai.dordevik.anurasdk.output.R2

import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.fragment.RealFrontCameraMeasureFragment

/**
 * 0 shows the message with string id [value] (a failure), 1 shows [value] seconds left of the
 * countdown.
 */
class MessageOrCountdownRunnable(private val fragment: RealFrontCameraMeasureFragment, private val value: Int, private val type: Int) : Runnable {
    override fun run() {
        val binding = fragment.binding ?: return
        when (type) {
            0 -> binding.tvMessage.setText(value)
            1 -> binding.tvCountdown.text = value.toString()
        }
    }
}
