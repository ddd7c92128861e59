package com.telrifen.cjsbds.main.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ArticalPage {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("contentList")
    var list: List<ArticleItem>? = null

    @SerializedName("articleId")
    var articalId: Long = 0

    // The title comes first as an item of type 0, followed by the content items.
    val dataList: List<ArticleItem>
        get() {
            // The title item is always added, even when title is null, so the list is never empty.
            val tmp: MutableList<ArticleItem> = ArrayList()
            val first = ArticleItem()
            first.type = 0
            first.content = title
            tmp.add(first)
            if (list != null) {
                tmp.addAll(list!!)
            }
            // Each call builds a fresh read-only copy.
            return tmp.toList()
        }
}
