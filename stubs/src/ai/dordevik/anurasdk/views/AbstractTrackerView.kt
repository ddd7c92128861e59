/* Stand-in for the heart-rate SDK's AbstractTrackerView (ai.dordevik.anurasdk, not served): called
 * members only. The tracker overlay of MeasurementView: image size, measurement time and progress
 * (percent), histograms, and a listener told when the view's size changes. */
package ai.dordevik.anurasdk.views

abstract class AbstractTrackerView {
    interface TrackerViewListener {
        /** Image size (frame pixels) and the size of the view showing it. */
        fun onSizeChanged(width: Int, height: Int, viewWidth: Int, viewHeight: Int)
    }

    abstract fun setImageDimension(width: Float, height: Float)
    abstract fun setListener(listener: TrackerViewListener?)
    abstract fun setMeasurementDuration(seconds: Double)
    abstract fun setMeasurementProgress(percent: Float)
    abstract fun setHistograms(regionCenters: FloatArray, histograms: FloatArray)
}
