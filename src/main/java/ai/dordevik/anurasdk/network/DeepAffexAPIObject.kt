/*
 * Converts the SDK's network request and response types to and from UTF-8 JSON bytes through one
 * shared, tolerant Json configuration, and decoding picks its serializer from a runtime class.
 */
package ai.dordevik.anurasdk.network

import androidx.annotation.Keep
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Abstract class for API objects with serialization and deserialization.
 */
@Keep
@Serializable
sealed class DeepAffexAPIObject {
    companion object {
        /**
         * Skips unknown keys, writes default values, leaves out null properties, and replaces
         * invalid input with the field's default.
         */
        private val json: Json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = true
            explicitNulls = false
            coerceInputValues = true
        }

        /**
         * Decode a JSON byte array into an instance of [targetClass].
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> fromByteArray(
            jsonByteArray: ByteArray,
            targetClass: Class<T>
        ): T {
            // The serializer is found at runtime from the Java class and comes back untyped, which
            // is why the cast is needed.
            val generatedSerializer = serializer(targetClass) as KSerializer<T>

            return json.decodeFromString(generatedSerializer, jsonByteArray.decodeToString())
        }
    }

    /**
     * Convert the object to a JSON byte array.
     */
    fun toByteArray(): ByteArray {
        return json.encodeToString(serializer(this.javaClass), this).toByteArray()
    }
}
