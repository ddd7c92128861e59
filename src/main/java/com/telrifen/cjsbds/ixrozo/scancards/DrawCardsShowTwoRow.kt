/*
 * Fills a two-row card layout in the same way as the two-column one: the first card is always
 * shown, and the second only when present. Each bitmap is loaded through Glide with the view
 * model's filter options. The watermark is then updated from the config or cleared, and the
 * container is invalidated.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkerConfig
import com.telrifen.cjsbds.databinding.ViewForCardsTwoRowBinding
import kotlinx.coroutines.CoroutineScope

private suspend fun drawCardsShowTwoRow(
    scope: CoroutineScope,
    context: Context,
    cardData: CardCropData,
    viewModel: CardsViewModel,
    binding: ViewForCardsTwoRowBinding,
    cardData2: CardCropData?,
    showWaterMark: Boolean,
    waterMarkerConfig: ScannerWaterMarkerConfig?
) {
    //    第一个
    val cardChanged =
        Glide.with(context)
            .load(cardData.changedBitmap)
            .a(viewModel.cardFilterData.glideOptions)
            .submit(Int.MIN_VALUE, Int.MIN_VALUE)
            .get()
    binding.ivCard1.setImageDrawable(cardChanged)
    //    第二个
    if (cardData2 != null) {
        binding.ivCard2.visibility = View.VISIBLE
        val cropBitmap2 = cardData2.changedBitmap

        val cardChanged2 =
            Glide.b(context).c(context)
                .load(cropBitmap2).a(viewModel.cardFilterData.glideOptions).submit(Int.MIN_VALUE, Int.MIN_VALUE)
                .get()
        binding.ivCard2.setImageDrawable(cardChanged2)
    } else {
        // INVISIBLE leaves the second row's space in place and keeps any earlier drawable.
        binding.ivCard2.visibility = View.INVISIBLE
    }

    if (showWaterMark) {
        waterMarkerConfig?.run {
            // The config is applied to the view model's drawable before that same drawable is
            // given to the view.
            viewModel.waterMarkDrawable.value.updateConfig(this)
            binding.ivWaterMark.setImageDrawable(viewModel.waterMarkDrawable.value)
        }
    } else {
        binding.ivWaterMark.setImageDrawable(null)
    }

    binding.cardsContainer.invalidate()
}
