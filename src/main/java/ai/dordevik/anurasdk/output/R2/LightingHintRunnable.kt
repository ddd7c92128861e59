package ai.dordevik.anurasdk.output.R2

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.fragment.RealFrontCameraMeasureFragment

/**
 * The light on the face while measuring (mean skin brightness, 0..255): too dark or too bright
 * shows the lighting hint.
 */
class LightingHintRunnable(private val fragment: RealFrontCameraMeasureFragment, private val lightValue: Float) : Runnable {
    override fun run() {
        val binding = fragment.binding ?: return
        when {
            lightValue < 50f -> binding.tvMessage.setText(R.string.ai_wn_message_hlth_acquisition_lighting_dark)
            lightValue > 235f -> binding.tvMessage.setText(R.string.ai_wn_message_hlth_acquisition_lighting_bright)
        }
    }
}
