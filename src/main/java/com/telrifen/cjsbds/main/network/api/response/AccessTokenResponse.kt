package com.telrifen.cjsbds.main.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Token payload sits under "result"; stays null when the body omits it.
 */
@Keep
class AccessTokenResponse : BaseResponse() {
    @SerializedName("result")
    var result: AccessToken? = null

    @Keep
    class AccessToken {
        @SerializedName("access_token")
        var token: String? = null

        @SerializedName("expires_in")
        var expiresTime: Long = 0
    }
}
