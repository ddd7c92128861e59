package com.callaren.phonelogin.data

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** Answer of the sign-in calls: message.code 200 is success, else messageInfo holds the error (e.g. H4002). */
class OneKeyLoginResultBean {
    class Message {
        @SerializedName("code")
        var code: Int = 0

        @SerializedName("messageInfo")
        var messageInfo: String? = null
    }

    @SerializedName("message")
    var message: Message? = null

    @SerializedName("data")
    var data: JsonElement? = null
}
