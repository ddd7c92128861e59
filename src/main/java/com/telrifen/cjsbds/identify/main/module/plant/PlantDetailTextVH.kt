/*
 * Binds a body-text row by writing the item's content into its text view. Null content becomes
 * empty text, so recycled rows are cleared.
 */
package com.telrifen.cjsbds.identify.main.module.plant

import com.telrifen.cjsbds.databinding.AiItemPlantDetailTextBinding
import com.telrifen.cjsbds.main.network.api.response.ArticleItem

class PlantDetailTextVH(private val binding: AiItemPlantDetailTextBinding) :
    PlantDetailVH<AiItemPlantDetailTextBinding>(binding) {

    override fun bind(data: ArticleItem) {
        binding.text.text = data.content ?: ""
    }
}
