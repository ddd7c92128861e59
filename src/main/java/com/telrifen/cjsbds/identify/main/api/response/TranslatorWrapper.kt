package com.telrifen.cjsbds.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Translate-gateway answer: a status code and the payload under "result".
 */
@Keep
class TranslatorWrapper<T> {
    @SerializedName("code")
    var status: Int = 0

    @SerializedName("result")
    var result: T? = null

    val isSuccessful: Boolean
        get() = status in 200..299

    fun code(): Int = status
}
