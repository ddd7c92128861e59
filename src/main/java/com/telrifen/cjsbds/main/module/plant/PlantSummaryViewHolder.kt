/*
 * Holder for a plain text row; bind shows the item's content, or an empty string when content is
 * null.
 */
package com.telrifen.cjsbds.main.module.plant

import com.telrifen.cjsbds.main.network.api.response.ArticleItem
import databinding.ItemTextBinding

class PlantSummaryViewHolder(
  private val itemBinding: ItemTextBinding
) : PlantArticleViewHolder<ItemTextBinding>(itemBinding) {

  override fun bind(data: ArticleItem) {
    itemBinding.textView.text = data.content ?: ""
  }

}
