package com.telrifen.cjsbds.main.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Article page under "result"; stays null when the body omits it.
 */
@Keep
class ArticleDetailResponse : BaseResponse() {
    @SerializedName("result")
    var result: ArticalPage? = null
}
