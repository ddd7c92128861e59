/* Stand-in for the heart-rate SDK's MeasurementPipelineListener (ai.dordevik.anurasdk, not
 * served): called members only. Every callback arrives on the main thread. */
package ai.dordevik.anurasdk.core

import ai.dordevik.anurasdk.core.result.MeasurementResults
import ai.dordevik.anurasdk.core.states.MeasurementState
import ai.dordevik.anurasdk.error.AnuraError
import ai.dordevik.anurasdk.utils.DCResult
import ai.dordevik.dfx.ChunkPayload
import ai.dordevik.dfx.ConstraintResult.ConstraintStatus
import androidx.lifecycle.LiveData

interface MeasurementPipelineListener {
    /** Centres (x, y pairs, 0..1 of the frame) of the measured regions and one histogram each. */
    fun onHistogramReceived(regionCenters: FloatArray, histograms: FloatArray)
    /** The conditions the current frames break, keyed by reason (ConstraintResult keys). */
    fun onMeasurementConstraint(isPrimary: Boolean, status: ConstraintStatus, constraints: Map<String, Any>)
    fun onMeasurementCreated(measurementID: String?)
    fun onMeasurementDone(payload: ChunkPayload?, results: MeasurementResults)
    fun onMeasurementError(error: AnuraError)
    fun onMeasurementLightParam(dcResult: DCResult, index: Int, flag: Int, timestamp: Long, level: Int, lightValue: Float)
    fun onMeasurementPartialResult(payload: ChunkPayload?, results: MeasurementResults)
    /** Progress in percent of the measurement time, and the number of measured regions. */
    fun onMeasurementProgress(progress: Float, regionCount: Float)
    fun onMeasurementStateLiveData(measurementState: LiveData<MeasurementState>?)
    fun onNetworkChange(isConnected: Boolean)
}
