/*
 * Binds a title row by writing the item's content into the title view. Null content becomes empty
 * text, so recycled rows are cleared.
 */
package com.telrifen.cjsbds.identify.main.module.plant

import com.telrifen.cjsbds.databinding.AiItemPlantDetailTitleBinding
import com.telrifen.cjsbds.main.network.api.response.ArticleItem

class PlantDetailTitleVH(private val binding: AiItemPlantDetailTitleBinding) :
    PlantDetailVH<AiItemPlantDetailTitleBinding>(binding) {

    override fun bind(data: ArticleItem) {
        binding.title.text = data.content ?: ""
    }
}
