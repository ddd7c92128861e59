/*
 * Fills a three-column card layout. The first card is always loaded and shown. The second and
 * third slots are loaded only when their data is present and are hidden otherwise. Every bitmap
 * goes through Glide with the same filter options from the view model, and each load is waited on
 * before its image view is set. The watermark is then set from the view model's shared drawable or
 * cleared, and the container is invalidated last so all changes are redrawn together.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkerConfig
import com.telrifen.cjsbds.databinding.ViewForCardsThreeColumnBinding
import kotlinx.coroutines.CoroutineScope

private suspend fun drawCardsShowThreeColumn(
    scope: CoroutineScope,
    context: Context,
    cardData: CardCropData,
    viewModel: CardsViewModel,
    binding: ViewForCardsThreeColumnBinding,
    cardData2: CardCropData?,
    cardData3: CardCropData?,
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

    val imageView2 = binding.ivCard2
    val imageView3 = binding.ivCard3
    binding.ivCard1.setImageDrawable(cardChanged)
    //    第二个
    if (cardData2 != null) {
        imageView2.visibility = View.VISIBLE
        val cropBitmap2 = cardData2.changedBitmap
        val cardChanged2 =
            Glide.b(context).c(context)
                .load(cropBitmap2).a(viewModel.cardFilterData.glideOptions).submit(Int.MIN_VALUE, Int.MIN_VALUE)
                .get()
        imageView2.setImageDrawable(cardChanged2)
    } else {
        // INVISIBLE keeps the view's layout space, and the view still holds any drawable from an
        // earlier call.
        imageView2.visibility = View.INVISIBLE
    }
    // 第三个
    if (cardData3 != null) {
        imageView3.visibility = View.VISIBLE
        val cropBitmap3 = cardData3.changedBitmap
        val cardChanged3 =
            Glide.b(context).c(context)
                .load(cropBitmap3).a(viewModel.cardFilterData.glideOptions).submit(Int.MIN_VALUE, Int.MIN_VALUE)
                .get()
        imageView3.setImageDrawable(cardChanged3)
    } else {
        imageView3.visibility = View.INVISIBLE
    }
    if (showWaterMark) {
        waterMarkerConfig?.run {
            viewModel.waterMarkDrawable.value.updateConfig(this)
            binding.ivWaterMark.setImageDrawable(viewModel.waterMarkDrawable.value)
        }
    } else {
        binding.ivWaterMark.setImageDrawable(null)
    }
    binding.cardsContainer.invalidate()
}
