package com.telrifen.cjsbds.main.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MessageDetailResponse : BaseResponse() {
    /**
     * A single message reuses the same Content type as list entries.
     */
    @SerializedName("result")
    var message: MessageResponse.Content? = null
}
