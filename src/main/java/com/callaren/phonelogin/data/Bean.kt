package com.callaren.phonelogin.data

/** A sign-in page's reaction to a tap on the privacy policy or the user agreement (by default none). */
interface Bean {
    fun clickPrivacy(text: String, privacyPolicyUrl: String?) {}
    fun clickProtocol(text: String, userAgreeUrl: String?) {}
}
