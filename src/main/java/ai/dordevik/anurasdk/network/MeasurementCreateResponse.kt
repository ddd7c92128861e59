/*
 * Holds the identifier returned when a measurement is created, read from the JSON key ID.
 */
package ai.dordevik.anurasdk.network

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MeasurementCreateResponse(
    @SerialName("ID") val id: String
) : DeepAffexAPIObject()
