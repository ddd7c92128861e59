/*
 * Runs one of several deferred jobs, chosen by a branch number fixed at construction. Branch 0
 * passes its stored position and payload to DeviceProfileWriter.a. Every other branch treats the
 * target as a CardsAdapter view holder and the payload as its CardsAdapter, then binds one row of
 * card images. Binding sizes each card frame from ScanDataManager.currentCard, scaled by the row
 * root's width over 210, and loads each card's changedBitmap through Glide with either the
 * adapter's filter transformation or its default options. It also hides slots past the end of the
 * card list and shows the watermark in edit mode.
 */
package androidx.profileinstaller

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.telrifen.cjsbds.ixrozo.scancards.CardCropData
import com.telrifen.cjsbds.ixrozo.scancards.ScanDataManager
import com.telrifen.cjsbds.ixrozo.scancards.adapter.CardsAdapter

/**
 * All inputs are immutable fields set by a constructor, so an instance can be posted and run later
 * without arguments.
 */
class CardImageBinder : Runnable {
    /**
     * 0 selects the DeviceProfileWriter call, 1 a three-column holder, 2 a two-column holder, and
     * any other value the two-row holder.
     */
    val branch: Int
    /**
     * Typed Any? because it holds either a DeviceProfileWriter or a view holder. run casts it
     * according to branch, so a mismatched pair throws ClassCastException.
     */
    val target: Any?
    val position: Int
    val payload: Any?

    // Branch 0: hands position and payload back to the DeviceProfileWriter
    constructor(target: androidx.profileinstaller.DeviceProfileWriter?, position: Int, payload: Any?) {
        this.branch = 0
        this.target = target
        this.position = position
        this.payload = payload
    }

    // Branches 1, 2 and others: binds card images of a CardsAdapter view holder
    constructor(target: RecyclerView.ViewHolder?, payload: CardsAdapter?, position: Int, branch: Int) {
        // Nothing ties branch to the holder's type, so the caller must pass a holder that matches
        // the branch.
        this.branch = branch
        this.target = target
        this.position = position
        this.payload = payload
    }

    override fun run() {
        when (branch) {
            // Forwards the three stored values unchanged; this branch does nothing else.
            0 -> DeviceProfileWriter.a(target as androidx.profileinstaller.DeviceProfileWriter?, position, payload)

            1 -> {
                // Both casts allow null, but the !! on the following lines throw
                // NullPointerException if the holder or the adapter is null.
                val holder = target as CardsAdapter.CardsThreeColumnViewHolder?
                val adapt = payload as CardsAdapter?
                val binding = holder!!.binding
                val debugMode = adapt!!.isEditMode
                // Each row shows three consecutive cards: position 4 maps to cards 12, 13 and 14.
                val c1 = position * 3
                val c2 = position * 3 + 1
                val c3 = position * 3 + 2
                // Both dimensions scale by the root's width, not its height, so the frames keep
                // the widthRatio to heightRatio proportion. For example, ratios 100 and 63 at root
                // width 1050 give 500 by 315. The width is read when run executes, so a root that
                // is not yet laid out (width 0) gives zero-size frames.
                val factorCardWidth = ScanDataManager.currentCard.widthRatio * binding.layoutRoot.getWidth() / 210
                val factorCardHeight = ScanDataManager.currentCard.heightRatio * binding.layoutRoot.getWidth() / 210
                val layoutParams1 = binding.roundCard1.layoutParams
                layoutParams1.width = factorCardWidth.toInt()
                layoutParams1.height = factorCardHeight.toInt()
                // Assigning the params back, rather than only mutating them, is what makes the
                // view request a new layout at the new size.
                binding.roundCard1.layoutParams = layoutParams1
                val layoutParams2 = binding.roundCard2.layoutParams
                layoutParams2.width = factorCardWidth.toInt()
                layoutParams2.height = factorCardHeight.toInt()
                binding.roundCard2.layoutParams = layoutParams2
                val layoutParams3 = binding.roundCard3.layoutParams
                layoutParams3.width = factorCardWidth.toInt()
                layoutParams3.height = factorCardHeight.toInt()
                binding.roundCard3.layoutParams = layoutParams3
                // A zero radius stays 0; otherwise it scales the same way, so radius 10 at root
                // width 1050 becomes 50.
                val cornerRadius = if ((ScanDataManager.currentCard.cornerRadius == 0f)) 0f else ScanDataManager.currentCard.cornerRadius * binding.layoutRoot.getWidth() / 210
                binding.roundCard1.setCornerRadius(cornerRadius)
                binding.roundCard2.setCornerRadius(cornerRadius)
                binding.roundCard3.setCornerRadius(cornerRadius)
                // The first slot loads without a bounds check. cards must therefore hold at least
                // position*3+1 entries, and each entry read must be a CardCropData or the cast
                // throws.
                val ctx = adapt.context
                // card 1
                var requestBuilder: RequestBuilder<Drawable?> = Glide.with(ctx)
                    .load(((adapt.cards[c1] as CardCropData).changedBitmap))
                    .p(binding.ivCard1.drawable)
                    .f()
                // With a filter transformation present and no scan running, the bitmap is
                // transformed with a copy of it; otherwise the adapter's glideOptions apply
                // instead.
                if (adapt.filterData.transformation != null && !adapt.isScanning) requestBuilder = requestBuilder.apply(RequestOptions.bitmapTransform(adapt.filterData.transformation!!.copy())) as RequestBuilder<Drawable?>
                else requestBuilder = requestBuilder.apply(adapt.glideOptions)
                // into replaces any earlier load on the same ImageView, which matters because
                // recycled holders keep their views.
                requestBuilder.into(binding.ivCard1)

                // card 2
                if (c2 < adapt.cards.size) {
                    // getRetriever(ctx).get(ctx) yields the same kind of request manager that
                    // Glide.with(ctx) returns for slot 1.
                    requestBuilder = Glide.getRetriever(ctx).get(ctx)
                        .load(((adapt.cards[c2] as CardCropData).changedBitmap))
                        .p(binding.ivCard2.drawable)
                        .f()
                    if (adapt.filterData.transformation != null && !adapt.isScanning) requestBuilder = requestBuilder.apply(RequestOptions.bitmapTransform(adapt.filterData.transformation!!.copy())) as RequestBuilder<Drawable?>
                    else requestBuilder = requestBuilder.apply(adapt.glideOptions)
                    requestBuilder.into(binding.ivCard2)
                }
                // Visibility is set on every bind, since a recycled holder may carry visibility
                // from an earlier row. INVISIBLE keeps the slot's space, so a short last row keeps
                // its cells aligned. With 13 cards, row 4 shows card 12 and hides slots 2 and 3.
                binding.ivCard2.visibility = if (c2 >= adapt.cards.size) View.INVISIBLE else View.VISIBLE

                // card 3
                if (c3 < adapt.cards.size) {
                    requestBuilder = Glide.getRetriever(ctx).get(ctx)
                        .load(((adapt.cards[c3] as CardCropData).changedBitmap))
                        .p(binding.ivCard3.drawable).f()
                    if (adapt.filterData.transformation != null && !adapt.isScanning) requestBuilder = requestBuilder.apply(RequestOptions.bitmapTransform(adapt.filterData.transformation!!.copy())) as RequestBuilder<Drawable?>
                    else requestBuilder = requestBuilder.apply(adapt.glideOptions)
                    requestBuilder.into(binding.ivCard3)
                }
                // Same rule as slot 2. With 14 cards, row 4 shows cards 12 and 13 and hides only
                // this slot.
                binding.ivCard3.visibility = if (c3 >= adapt.cards.size) View.INVISIBLE else View.VISIBLE

                // watermark
                if (debugMode) {
                    // The watermark appears only when the adapter is in edit mode. The drawable is
                    // set again on each bind because the holder may be reused.
                    binding.ivWatermark.visibility = View.VISIBLE
                    binding.ivWatermark.setImageDrawable(adapt.watermarkDrawable)
                } else {
                    binding.ivWatermark.visibility = View.INVISIBLE
                }
            }

            2 -> {
                val holder = target as CardsAdapter.CardsTwoColumnViewHolder?
                val adapt = payload as CardsAdapter?
                val binding = holder!!.binding
                val debugMode = adapt!!.isEditMode
                // Two cards per row: position 3 maps to cards 6 and 7, so an odd card count leaves
                // the last row's second slot hidden.
                val c0 = position * 2
                val c1 = position * 2 + 1
                val factorCardWidth = ScanDataManager.currentCard.widthRatio * binding.layoutRoot.getWidth() / 210
                val factorCardHeight = ScanDataManager.currentCard.heightRatio * binding.layoutRoot.getWidth() / 210
                // Sizing and corner radius follow the same width-over-210 rule as the three-column
                // branch, applied to two frames.
                val cornerRadius = if ((ScanDataManager.currentCard.cornerRadius == 0f)) 0f else ScanDataManager.currentCard.cornerRadius * binding.layoutRoot.getWidth() / 210
                binding.roundCard1.setCornerRadius(cornerRadius)
                binding.roundCard2.setCornerRadius(cornerRadius)
                val layoutParams1 = binding.roundCard1.layoutParams
                layoutParams1.width = factorCardWidth.toInt()
                layoutParams1.height = factorCardHeight.toInt()
                binding.roundCard1.layoutParams = layoutParams1
                val layoutParams2 = binding.roundCard2.layoutParams
                layoutParams2.width = factorCardWidth.toInt()
                layoutParams2.height = factorCardHeight.toInt()
                binding.roundCard2.layoutParams = layoutParams2
                // Slot 1 again loads without a bounds check, so it needs at least position*2+1
                // cards.
                var requestBuilder: RequestBuilder<Drawable?> = Glide.with(adapt.context)
                    .load(((adapt.cards[c0] as CardCropData).changedBitmap))
                    .p(binding.ivCard1.drawable)
                    .f()
                if (adapt.filterData.transformation != null && !adapt.isScanning) requestBuilder = requestBuilder.apply(RequestOptions.bitmapTransform(adapt.filterData.transformation!!.copy())) as RequestBuilder<Drawable?>
                else requestBuilder = requestBuilder.apply(adapt.glideOptions)
                requestBuilder.into(binding.ivCard1)

                if (c1 < adapt.cards.size) {
                    requestBuilder = Glide.getRetriever(adapt.context)
                        .get(adapt.context)
                        .load(((adapt.cards[c1] as CardCropData).changedBitmap))
                        .p(binding.ivCard2.drawable)
                        .f()
                    if (adapt.filterData.transformation != null && !adapt.isScanning) requestBuilder = requestBuilder.apply(RequestOptions.bitmapTransform(adapt.filterData.transformation!!.copy())) as RequestBuilder<Drawable?>
                    else requestBuilder = requestBuilder.apply(adapt.glideOptions)
                    requestBuilder.into(binding.ivCard2)
                }

                // With 7 cards, position 3 gives c1 = 7, which is not below 7, so the second slot
                // is hidden.
                binding.ivCard2.visibility = if (c1 >= adapt.cards.size) View.INVISIBLE else View.VISIBLE
                if (debugMode) {
                    binding.ivWatermark.visibility = View.VISIBLE
                    binding.ivWatermark.setImageDrawable(adapt.watermarkDrawable)
                } else {
                    binding.ivWatermark.visibility = View.INVISIBLE
                }
            }

            else -> {
                // default: Two Row ViewHolder
                val holder = target as CardsAdapter.CardsTwoRowViewHolder?
                val adapt = payload as CardsAdapter?
                val binding = holder!!.binding
                // Any branch other than 0, 1 or 2 lands here, so the caller must pass a
                // CardsTwoRowViewHolder for it. Indexing and sizing match the two-column branch.
                val debugMode = adapt!!.isEditMode
                val c1 = position * 2
                val c2 = position * 2 + 1
                val factorCardWidth = ScanDataManager.currentCard.widthRatio * binding.layoutRoot.getWidth() / 210
                val factorCardHeight = ScanDataManager.currentCard.heightRatio * binding.layoutRoot.getWidth() / 210
                val cornerRadius = if ((ScanDataManager.currentCard.cornerRadius == 0f)) 0f else ScanDataManager.currentCard.cornerRadius * binding.layoutRoot.getWidth() / 210
                binding.roundCard1.setCornerRadius(cornerRadius)
                binding.roundCard2.setCornerRadius(cornerRadius)
                val layoutParams1 = binding.roundCard1.layoutParams
                layoutParams1.width = factorCardWidth.toInt()
                layoutParams1.height = factorCardHeight.toInt()
                binding.roundCard1.layoutParams = layoutParams1
                val layoutParams2 = binding.roundCard2.layoutParams
                layoutParams2.width = factorCardWidth.toInt()
                layoutParams2.height = factorCardHeight.toInt()
                binding.roundCard2.layoutParams = layoutParams2
                var requestBuilder: RequestBuilder<Drawable?> = Glide.with(adapt.context)
                    .load(((adapt.cards[c1] as CardCropData).changedBitmap))
                    .p(binding.ivCard1.drawable)
                    .f()
                if (adapt.filterData.transformation != null && !adapt.isScanning) requestBuilder = requestBuilder.apply(RequestOptions.bitmapTransform(adapt.filterData.transformation!!.copy())) as RequestBuilder<Drawable?>
                else requestBuilder = requestBuilder.apply(adapt.glideOptions)
                requestBuilder.into(binding.ivCard1)

                if (c2 < adapt.cards.size) {
                    requestBuilder = Glide.getRetriever(adapt.context)
                        .get(adapt.context)
                        .load(((adapt.cards[c2] as CardCropData).changedBitmap))
                        .p(binding.ivCard2.drawable).f()
                    if (adapt.filterData.transformation != null && !adapt.isScanning) requestBuilder = requestBuilder.apply(RequestOptions.bitmapTransform(adapt.filterData.transformation!!.copy())) as RequestBuilder<Drawable?>
                    else requestBuilder = requestBuilder.apply(adapt.glideOptions)
                    requestBuilder.into(binding.ivCard2)
                }

                // Same end-of-list rule: with 5 cards, position 2 shows card 4 and hides the
                // second slot.
                binding.ivCard2.visibility = if (c2 >= adapt.cards.size) View.INVISIBLE else View.VISIBLE
                if (debugMode) {
                    binding.ivWatermark.visibility = View.VISIBLE
                    binding.ivWatermark.setImageDrawable(adapt.watermarkDrawable)
                } else {
                    binding.ivWatermark.visibility = View.INVISIBLE
                }
            }
        }
    }
}
