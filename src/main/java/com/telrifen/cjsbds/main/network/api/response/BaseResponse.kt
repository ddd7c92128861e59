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
    val isSuccess get() = 200 == code

}
