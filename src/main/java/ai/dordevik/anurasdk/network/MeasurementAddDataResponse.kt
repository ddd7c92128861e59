/*
 * Decoded response that maps the JSON keys ID and ChunkOrder onto id and chunkOrder.
 */
package ai.dordevik.anurasdk.network

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MeasurementAddDataResponse(
    @SerialName("ID")
    val id: String,
    @SerialName("ChunkOrder")
    val chunkOrder: Int
) : DeepAffexAPIObject()
