package ai.dordevik.anurasdk.output.R2

import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.fragment.RealFrontCameraMeasureFragment
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The tracker view got its size: the face is tracked in the part of the image (width x height)
 * that the view (viewWidth x viewHeight, centre-cropped) shows.
 */
class TrackingRegionRunnable(
    private val width: Int,
    private val height: Int,
    private val fragment: RealFrontCameraMeasureFragment,
    private val viewWidth: Int,
    private val viewHeight: Int
) : Runnable {
    override fun run() {
        if (width <= 0 || height <= 0 || viewWidth <= 0 || viewHeight <= 0) return
        val tracker = fragment.faceTrackerOrNull() ?: return
        val scale = max(viewWidth.toFloat() / width, viewHeight.toFloat() / height)
        val visibleW = (viewWidth / scale).roundToInt().coerceAtMost(width)
        val visibleH = (viewHeight / scale).roundToInt().coerceAtMost(height)
        tracker.setTrackingRegion((width - visibleW) / 2, (height - visibleH) / 2, visibleW, visibleH)
    }
}
