/*
 * Request body with three fields that serialize under the JSON keys Params, Action and Payload
 * through the shared base encoder.
 */
package ai.dordevik.anurasdk.network

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MeasurementAddDataRequest(
    @SerialName("Params")
    val params: HashMap<String, String>,
    @SerialName("Action")
    val action: String,
    @SerialName("Payload")
    val payload: String
) : DeepAffexAPIObject()
