/*
 * Binds an image row by treating the item's content as an image source for Glide. The image is
 * scaled to fit, shown without animation, and replaced by an error drawable if loading fails.
 */
package com.telrifen.cjsbds.identify.main.module.plant

import com.bumptech.glide.Glide
import com.telrifen.cjsbds.databinding.AiItemPlantDetailImageBinding
import com.telrifen.cjsbds.main.network.api.response.ArticleItem

class PlantDetailImageVH(private val binding: AiItemPlantDetailImageBinding) :
    PlantDetailVH<AiItemPlantDetailImageBinding>(binding) {

    override fun bind(data: ArticleItem) {
        val url = data.content
        Glide.with(binding.image)
            .load(url)
            .error(com.telrifen.cjsbds.R.drawable.ai_ic_error)
            .fitCenter()
            .dontAnimate()
            .into(binding.image)
    }
}
