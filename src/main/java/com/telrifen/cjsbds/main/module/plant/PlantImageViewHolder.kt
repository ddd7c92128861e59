/*
 * Holder for an image row. bind treats the item's content as the image source and has Glide load
 * it into imageView, with the image_placeholder drawable and other request options applied in the
 * chain.
 */
package com.telrifen.cjsbds.main.module.plant

import com.bumptech.glide.Glide
import com.telrifen.app.R
import com.telrifen.cjsbds.main.network.api.response.ArticleItem
import databinding.ItemImageBinding

class PlantImageViewHolder(
  private val itemBinding: ItemImageBinding
) : PlantArticleViewHolder<ItemImageBinding>(itemBinding) {

  override fun bind(data: ArticleItem) {
    with(itemBinding) {
      val url = data.content
      Glide.with(imageView)
        .load(url)
        .g(R.drawable.image_placeholder)
        .set(v5.i_2.b, true)
        .f()
        .into(imageView)
    }
  }

}
