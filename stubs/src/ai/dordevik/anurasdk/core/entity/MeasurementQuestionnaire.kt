/* Stand-in for the heart-rate SDK's MeasurementQuestionnaire (ai.dordevik.anurasdk, not served):
 * called members only. The user's answers sent with a measurement (none by default). */
package ai.dordevik.anurasdk.core.entity

class MeasurementQuestionnaire(val answers: Map<String, String> = emptyMap())
