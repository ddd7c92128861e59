/*
 * Loads one card's changed bitmap through Glide with the view model's filter options, shows it,
 * then sets or clears the watermark and redraws the container.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.content.Context
import com.bumptech.glide.Glide
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkerConfig
import com.telrifen.cjsbds.databinding.ViewForCardsBinding

/**
 * 绘制卡片在一列显示
 */
private suspend fun drawCardsShowOne(
    context: Context,
    cardData: CardCropData,
    viewModel: CardsViewModel,
    binding: ViewForCardsBinding,
    showWaterMark: Boolean,
    waterMarkerConfig: ScannerWaterMarkerConfig?
) {
    // get() waits for the load to finish, so the image is set only once it is ready.
    val cardChanged =
        Glide.with(context)
            .load(cardData.changedBitmap)
            .a(viewModel.cardFilterData.glideOptions)
            .submit(Int.MIN_VALUE, Int.MIN_VALUE)
            .get()
    binding.ivCard.setImageDrawable(cardChanged)
    if (showWaterMark) {
        // If the flag is on but the config is null, the watermark view keeps its current drawable.
        waterMarkerConfig?.run {
            viewModel.waterMarkDrawable.value.updateConfig(this)
            binding.ivWaterMark.setImageDrawable(viewModel.waterMarkDrawable.value)
        }
    } else {
        binding.ivWaterMark.setImageDrawable(null)
    }
    binding.cardsContainer.invalidate()
}
