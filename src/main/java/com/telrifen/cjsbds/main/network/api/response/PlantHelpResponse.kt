package com.telrifen.cjsbds.main.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PlantHelpResponse : BaseResponse() {

    /**
     * Article summaries; null when the body has no "result" list.
     */
    @SerializedName("result")
    var result: List<Article>? = null

    @Keep
    class Article {
        @SerializedName("coverImageUrl")
        var cover: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("summary")
        var summary: String? = null

        /**
         * Stays -1 when the body carries no id.
         */
        @SerializedName("id")
        var id = -1L
    }
}
