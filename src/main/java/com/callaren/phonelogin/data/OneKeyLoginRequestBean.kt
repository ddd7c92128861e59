package com.callaren.phonelogin.data

import com.google.gson.annotations.SerializedName

/** Body of the sign-in calls: the (encrypted) phone number with its SMS code, or a one-key token. */
class OneKeyLoginRequestBean {
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("verifyCode")
    var verifyCode: String? = null

    @SerializedName("accessToken")
    var accessToken: String? = null
}
