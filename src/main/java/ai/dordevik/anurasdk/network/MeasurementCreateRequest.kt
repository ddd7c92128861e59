/*
 * Describes a measurement to create, serialized by kotlinx with the capitalized JSON keys given in
 * each SerialName.
 */
package ai.dordevik.anurasdk.network

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User profile and partner IDs are optional and default to null.
 */
@Serializable
@Keep
data class MeasurementCreateRequest(
    @SerialName("StudyID") val studyID: String,
    @SerialName("Resolution") val resolution: Int,
    @SerialName("UserProfileID") val userProfileID: String? = null,
    @SerialName("PartnerID") val partnerID: String? = null
) : DeepAffexAPIObject()
