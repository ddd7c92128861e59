/*
 * Bundles the user-protocol and privacy-protocol URLs as one immutable value pair.
 */
package app.sdk

data class ProtocolParams(
    val userProtocolUrl: String,
    val privacyProtocolUrl: String,
)
