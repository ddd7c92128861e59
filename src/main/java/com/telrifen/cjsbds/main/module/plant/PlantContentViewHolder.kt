/*
 * Holder for a header-layout row; bind shows the item's content text, or an empty string when
 * content is null.
 */
package com.telrifen.cjsbds.main.module.plant

import com.telrifen.cjsbds.main.network.api.response.ArticleItem
import databinding.ItemHeaderBinding

class PlantContentViewHolder(
  private val itemBinding: ItemHeaderBinding
) : PlantArticleViewHolder<ItemHeaderBinding>(itemBinding) {

  override fun bind(data: ArticleItem) {
    itemBinding.textView.text = data.content ?: ""
  }

}
