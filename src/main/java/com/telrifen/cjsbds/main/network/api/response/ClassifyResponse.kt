package com.telrifen.cjsbds.main.network.api.response

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class ClassifyResponse {

    @SerializedName("error_code")
    var errorCode = 0L

    @SerializedName("error_msg")
    var errorMsg: String? = null

    @SerializedName("result_num")
    var num = 0L

    /**
     * True when error_msg is null or empty, or error_code is 0; e.g. code 17 with no message
     * passes.
     */
    val isSuccess: Boolean
        get() = TextUtils.isEmpty(errorMsg) || errorCode == 0L
}
