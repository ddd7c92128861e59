/*
 * Carries the user and privacy protocol URLs, also readable as userAgreementUrl and
 * privacyPolicyUrl. hashCode folds both URLs with factor 31, matching equals over those two
 * fields.
 */
package com.callaren.phonelogin.data

data class ProtocolParams(
    val userProtocolUrl: String,
    val privacyProtocolUrl: String
) {
    val userAgreementUrl: String get() = userProtocolUrl
    val privacyPolicyUrl: String get() = privacyProtocolUrl

    override fun hashCode(): Int {
        var result = userProtocolUrl.hashCode()
        result = 31 * result + privacyProtocolUrl.hashCode()
        return result
    }
}
