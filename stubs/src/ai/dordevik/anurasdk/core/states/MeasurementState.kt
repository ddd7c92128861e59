/* Stand-in for the heart-rate SDK's MeasurementState (ai.dordevik.anurasdk, not served): called
 * members only. Off (not prepared), Idle (prepared, no usable face yet), ReadyToMeasure (face in
 * place), Measuring, Analyzing (last chunk), Completed. */
package ai.dordevik.anurasdk.core.states

enum class MeasurementState { Off, Idle, ReadyToMeasure, Measuring, Analyzing, Completed }
