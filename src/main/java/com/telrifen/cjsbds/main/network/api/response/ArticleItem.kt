package com.telrifen.cjsbds.main.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ArticleItem {
    /**
     * Defaults to 1; ArticalPage marks its title item with 0 instead.
     */
    @SerializedName("type")
    var type = 1

    @SerializedName("content")
    var content: String? = null
}
