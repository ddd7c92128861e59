package com.telrifen.cjsbds.main.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class BaseResponse {

    @SerializedName("ret")
    val code = 0

    @SerializedName("serverTime")
    val serverTime: Long = 0

    /**
     * Only a "ret" of 200 counts as success; a missing "ret" leaves 0.
     */
    fun isSuccess() = 200 == code

}
