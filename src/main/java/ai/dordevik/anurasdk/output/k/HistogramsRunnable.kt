/*
 * Passes the region centres and histograms to the measurement view's tracker, only for type 18 and
 * only while the binding exists. The call takes the centres first, the reverse of the
 * constructor's order.
 */
package ai.dordevik.anurasdk.output.k

import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.fragment.RealFrontCameraMeasureFragment

/**
 * Shows the measured regions' histograms on the tracker (type 18).
 */
class HistogramsRunnable(
    private val fragment: RealFrontCameraMeasureFragment,
    private val histograms: FloatArray,
    private val regionCenters: FloatArray,
    private val type: Int
) : Runnable {
    override fun run() {
        if (type != 18) return
        val binding = fragment.binding ?: return
        binding.measurementView.tracker.setHistograms(regionCenters, histograms)
    }
}
