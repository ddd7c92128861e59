/*
 * Holds a key string and a flag that selects the debug base URL.
 */
package app.sdk

data class KeyParams(
    val key: String,
    val useDebugBaseUrl: Boolean,
)
