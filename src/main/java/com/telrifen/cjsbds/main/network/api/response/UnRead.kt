package com.telrifen.cjsbds.main.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UnRead {
    /**
     * Stays 0 when the field is missing.
     */
    @SerializedName("unread")
    var unread = 0
}
