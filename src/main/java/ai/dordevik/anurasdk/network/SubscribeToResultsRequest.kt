/*
 * Describes a results subscription as serializable data: a string-to-string parameter map sent
 * under Params, plus a request ID.
 */
package ai.dordevik.anurasdk.network

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SubscribeToResultsRequest(
    @SerialName("Params") val params: HashMap<String, String>,
    @SerialName("RequestID") val requestID: String
) : DeepAffexAPIObject()
