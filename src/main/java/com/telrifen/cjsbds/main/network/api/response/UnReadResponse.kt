package com.telrifen.cjsbds.main.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UnReadResponse : BaseResponse() {
    /**
     * Wrapped under "result"; null when the body omits it.
     */
    @SerializedName("result")
    var result: UnRead? = null
}
