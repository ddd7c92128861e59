/*
 * Base holder for the detail rows. It uses the binding's root as the item view, and each subclass
 * fills its own binding from one ArticleItem.
 */
package com.telrifen.cjsbds.identify.main.module.plant

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telrifen.cjsbds.main.network.api.response.ArticleItem

abstract class PlantDetailVH<T : ViewBinding>(itemBinding: T) : RecyclerView.ViewHolder(itemBinding.root) {

    abstract fun bind(data: ArticleItem)
}
