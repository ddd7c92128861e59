package com.telrifen.cjsbds.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrifen.cjsbds.main.network.api.response.BaseResponse

/**
 * A BaseResponse whose payload sits under "result"; null when the body omits it.
 */
@Keep
class BaseResultResponse<T> : BaseResponse() {
    @SerializedName("result")
    var result: T? = null
}
