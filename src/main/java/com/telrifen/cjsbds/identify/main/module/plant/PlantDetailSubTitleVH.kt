/*
 * Binds a subtitle row by writing the item's content into the subtitle view. Null content becomes
 * empty text, so a recycled row never keeps its old value.
 */
package com.telrifen.cjsbds.identify.main.module.plant

import com.telrifen.cjsbds.databinding.AiItemPlantDetailSubtitleBinding
import com.telrifen.cjsbds.main.network.api.response.ArticleItem

class PlantDetailSubTitleVH(private val binding: AiItemPlantDetailSubtitleBinding) :
    PlantDetailVH<AiItemPlantDetailSubtitleBinding>(binding) {

    override fun bind(data: ArticleItem) {
        binding.subtitle.text = data.content ?: ""
    }
}
