/*
 * Base holder for article detail rows: it gives the binding's root view to RecyclerView and leaves
 * bind to each subclass.
 */
package com.telrifen.cjsbds.main.module.plant

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telrifen.cjsbds.main.network.api.response.ArticleItem

abstract class PlantArticleViewHolder<out T : ViewBinding>(itemBinding: T) :
    RecyclerView.ViewHolder(itemBinding.root) {

    abstract fun bind(data: ArticleItem)

}
