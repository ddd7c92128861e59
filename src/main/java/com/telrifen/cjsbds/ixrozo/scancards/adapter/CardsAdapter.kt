/*
 * Shows scanned card pictures in a RecyclerView, either one card per row or two or three cards per
 * row, depending on ScanDataManager.currentIndex. The item count, the view type and the bind
 * dispatch all read that one shared value, so every row uses the same layout at a time, and a
 * holder only matches the mode it was created in. Each bind helper maps a row position to indices
 * in `cards` and posts the work to the row's content layout. There bindData picks the target
 * ImageView, loads the original or edited bitmap through Glide and shows or hides the watermark
 * overlay. onCreateViewHolder builds the holders by hand from the inflated layouts.
 */
package com.telrifen.cjsbds.ixrozo.scancards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.scancards.CardCropData
import com.telrifen.cjsbds.ixrozo.scancards.CardFilterData
import com.telrifen.cjsbds.ixrozo.scancards.ScanDataManager
import com.telrifen.cjsbds.ixrozo.widget.RoundLayout
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkDrawable
import com.telrifen.cjsbds.databinding.ItemCardsBinding
import com.telrifen.cjsbds.databinding.ItemCardsThreeColumnBinding
import com.telrifen.cjsbds.databinding.ItemCardsTwoColumnBinding
import com.telrifen.cjsbds.databinding.ItemCardsTwoRowBinding
import com.talmevan.kitcommon.base.BaseActivity

/**
 * The activity is kept as a plain Context for inflating rows and for Glide. filterData is a var,
 * so replacing it changes the filter only for rows bound after that.
 */
class CardsAdapter(context: BaseActivity, var filterData: CardFilterData) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * In a grid mode with n cards per row, card k goes to row k / n, slot k % n. For example, in
     * mode 3, card 7 lands in row 2, slot 1.
     */
    var cards: MutableList<CardCropData> = arrayListOf()
    private val context: Context = context
    /**
     * Empty options, used while comparing so that the original loads without the filter's
     * transformations.
     */
    private val glideOptions = RequestOptions()
    /** While set (the compare button is held), the cards show their original pictures. */
    var isScanning = false
    /**
     * Shown only while isEditMode is also true. Null hides the overlay whatever the edit mode.
     */
    var watermarkDrawable: ScannerWaterMarkDrawable? = null
    var isEditMode: Boolean = false

    /**
     * One holder type per layout, each only keeping its binding. The bind helpers cast to the one
     * that matches the current mode.
     */
    inner class CardsViewHolder(val binding: ItemCardsBinding): RecyclerView.ViewHolder(binding.root)

    inner class CardsTwoColumnViewHolder(val binding: ItemCardsTwoColumnBinding): RecyclerView.ViewHolder(binding.root)

    inner class CardsThreeColumnViewHolder(val binding: ItemCardsThreeColumnBinding): RecyclerView.ViewHolder(binding.root)

    inner class CardsTwoRowViewHolder(val binding: ItemCardsTwoRowBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Counts rows, not cards, so positions passed to onBindViewHolder are row indices.
     */
    override fun getItemCount(): Int {
        return computeRowCount()
    }

    // Grid modes put two or three cards in each row.
    fun computeRowCount() = when(ScanDataManager.currentIndex) {
        // Rounds up. 5 cards give 2 + 1 = 3 rows, with the last row half filled, while 4 cards
        // give exactly 2 rows.
        1 -> cards.size / 2 + if (cards.size % 2 == 0) 0 else 1
        2 -> cards.size / 2 + if (cards.size % 2 == 0) 0 else 1
        // 7 cards give 2 + 1 = 3 rows, and the last row holds only card 6.
        3 -> cards.size / 3 + if (cards.size % 3 == 0) 0 else 1
        else -> cards.size
    }

    /**
     * Every position gets the same type, so RecyclerView inflates only one layout per mode.
     */
    override fun getItemViewType(position: Int): Int {
        return ScanDataManager.currentIndex
    }

    /**
     * Dispatches on currentIndex rather than on the holder's class, so each helper's cast relies
     * on the mode still being the one the holder was created for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        when (ScanDataManager.currentIndex) {
            1, -> twoRow(holder, index)
            2, -> twoCol(holder, index)
            3, -> threeCol(holder, index)
            else -> normal(holder, index)
        }
    }

    private fun twoRow(holder: RecyclerView.ViewHolder, index: Int) {
        val viewHolder = holder as CardsTwoRowViewHolder
        // The posted work reads `cards` when it runs, not when it is posted, so a list change in
        // between affects what is bound.
        viewHolder.binding.contentLayout.post(Runnable {
            for (i in 0 until 2) {
                // Row 2 covers cards 4 and 5. For 5 cards, card 5 is out of range and slot 1 is
                // hidden.
                val cardIndex = 2 * index + i
                // The last row may be only partly filled, so the empty slot is cleared and hidden.
                if (cardIndex < cards.size) {
                    bindData(cards[cardIndex], viewHolder.binding, i)
                } else {
                    val slot = if (i == 0) viewHolder.binding.ivCard1 else viewHolder.binding.ivCard2
                    // Cancels any pending load and drops the image a reused holder may still show
                    // from an earlier card.
                    Glide.with(context).clear(slot)
                    slot.visibility = View.INVISIBLE
                }
            }
        })
    }

    /**
     * Same index mapping as twoRow. Only the binding type and layout differ.
     */
    private fun twoCol(holder: RecyclerView.ViewHolder, index: Int) {
        val viewHolder = holder as CardsTwoColumnViewHolder
        viewHolder.binding.contentLayout.post(Runnable {
            for (i in 0 until 2) {
                val cardIndex = 2 * index + i
                if (cardIndex < cards.size) {
                    bindData(cards[cardIndex], viewHolder.binding, i)
                } else {
                    val slot = if (i == 0) viewHolder.binding.ivCard1 else viewHolder.binding.ivCard2
                    Glide.with(context).clear(slot)
                    slot.visibility = View.INVISIBLE
                }
            }
        })
    }

    private fun threeCol(holder: RecyclerView.ViewHolder, index: Int) {
        val viewHolder = holder as CardsThreeColumnViewHolder
        viewHolder.binding.contentLayout.post(Runnable {
            for (i in 0 until 3) {
                // Row r covers cards 3r, 3r + 1 and 3r + 2.
                val cardIndex = 3 * index + i
                if (cardIndex < cards.size) {
                    bindData(cards[cardIndex], viewHolder.binding, i)
                } else {
                    // Only i equal to 1 or 2 can reach here, since the first card of every row
                    // counted by computeRowCount exists. With 5 cards, row 1 holds cards 3 and 4,
                    // and the third slot is hidden.
                    val slot = if (i == 1) viewHolder.binding.ivCard2 else viewHolder.binding.ivCard3
                    Glide.with(context).clear(slot)
                    slot.visibility = View.INVISIBLE
                }
            }
        })
    }

    private fun normal(holder: RecyclerView.ViewHolder, index: Int) {
        val viewHolder = holder as CardsViewHolder
        // Unlike the grid helpers, the card is read before posting, so index must be below
        // cards.size at bind time.
        val data = cards[index]
        // The -1 is ignored, because the single-card binding has only one image slot.
        viewHolder.binding.contentLayout.post(Runnable { bindData(data, viewHolder.binding, -1) })
    }

    /**
     * viewType comes from getItemViewType and so is the mode at creation time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_cards_two_column, parent, false)
                // missingId always holds the id being looked up, so the exception names the first
                // missing child. If iv_card2 is absent, the message names it and the later lookups
                // never run.
                var missingId = R.id.card_layout1
                val cardLayout1 = ViewBindings.findChildViewById<RoundLayout>(view, missingId)
                if (cardLayout1 != null) {
                    missingId = R.id.card_layout2
                    val cardLayout2 = ViewBindings.findChildViewById<RoundLayout>(view, missingId)
                    if (cardLayout2 != null) {
                        missingId = R.id.iv_card1
                        val ivCard1 = ViewBindings.findChildViewById<ImageView>(view, missingId)
                        if (ivCard1 != null) {
                            missingId = R.id.iv_card2
                            val ivCard2 = ViewBindings.findChildViewById<ImageView>(view, missingId)
                            if (ivCard2 != null) {
                                missingId = R.id.iv_overlay
                                val ivOverlay = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                if (ivOverlay != null) {
                                    missingId = R.id.cards_content_layout
                                    val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                                    if (contentLayout != null) {
                                        // The inflated root is cast to ConstraintLayout, so the
                                        // layout's root must be that type or this throws
                                        // ClassCastException.
                                        val binding = ItemCardsTwoColumnBinding(view as ConstraintLayout,
                                            cardLayout1, cardLayout2, ivCard1, ivCard2, ivOverlay, contentLayout)
                                        return CardsTwoColumnViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the nested lookups returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Same lookup chain as two-column, with a third card layout and image added before the
            // overlay.
            3 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_cards_three_column, parent, false)
                var missingId = R.id.card_layout1
                val cardLayout1 = ViewBindings.findChildViewById<RoundLayout>(view, missingId)
                if (cardLayout1 != null) {
                    missingId = R.id.card_layout2
                    val cardLayout2 = ViewBindings.findChildViewById<RoundLayout>(view, missingId)
                    if (cardLayout2 != null) {
                        missingId = R.id.card_layout3
                        val cardLayout3 = ViewBindings.findChildViewById<RoundLayout>(view, missingId)
                        if (cardLayout3 != null) {
                            missingId = R.id.iv_card1
                            val ivCard1 = ViewBindings.findChildViewById<ImageView>(view, missingId)
                            if (ivCard1 != null) {
                                missingId = R.id.iv_card2
                                val ivCard2 = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                if (ivCard2 != null) {
                                    missingId = R.id.iv_card3
                                    val ivCard3 = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                    if (ivCard3 != null) {
                                        missingId = R.id.iv_overlay
                                        val ivOverlay = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                        if (ivOverlay != null) {
                                            missingId = R.id.cards_content_layout
                                            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                                            if (contentLayout != null) {
                                                val binding = ItemCardsThreeColumnBinding(view as ConstraintLayout,
                                                    cardLayout1, cardLayout2, cardLayout3, ivCard1, ivCard2, ivCard3,
                                                    ivOverlay, contentLayout)
                                                return CardsThreeColumnViewHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Looks up the same ids as the two-column case, but in the two-row layout, and builds
            // its own binding type.
            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_cards_two_row, parent, false)
                var missingId = R.id.card_layout1
                val cardLayout1 = ViewBindings.findChildViewById<RoundLayout>(view, missingId)
                if (cardLayout1 != null) {
                    missingId = R.id.card_layout2
                    val cardLayout2 = ViewBindings.findChildViewById<RoundLayout>(view, missingId)
                    if (cardLayout2 != null) {
                        missingId = R.id.iv_card1
                        val ivCard1 = ViewBindings.findChildViewById<ImageView>(view, missingId)
                        if (ivCard1 != null) {
                            missingId = R.id.iv_card2
                            val ivCard2 = ViewBindings.findChildViewById<ImageView>(view, missingId)
                            if (ivCard2 != null) {
                                missingId = R.id.iv_overlay
                                val ivOverlay = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                if (ivOverlay != null) {
                                    missingId = R.id.cards_content_layout
                                    val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                                    if (contentLayout != null) {
                                        val binding = ItemCardsTwoRowBinding(view as ConstraintLayout,
                                            cardLayout1, cardLayout2, ivCard1, ivCard2, ivOverlay, contentLayout)
                                        return CardsTwoRowViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // The single-card layout uses different ids for the card layout and image than the
                // grid layouts.
                val view = LayoutInflater.from(context).inflate(R.layout.item_cards, parent, false)
                var missingId = R.id.cards_card_layout
                val cardLayout = ViewBindings.findChildViewById<RoundLayout>(view, missingId)
                if (cardLayout != null) {
                    missingId = R.id.iv_card
                    val ivCard = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (ivCard != null) {
                        missingId = R.id.iv_overlay
                        val ivOverlay = ViewBindings.findChildViewById<ImageView>(view, missingId)
                        if (ivOverlay != null) {
                            missingId = R.id.cards_content_layout
                            // Here the content layout is a FrameLayout, whereas the grid layouts
                            // use a ConstraintLayout.
                            val contentLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
                            if (contentLayout != null) {
                                val binding = ItemCardsBinding(view as ConstraintLayout,
                                    cardLayout, ivCard, ivOverlay, contentLayout)
                                return CardsViewHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * The binding's runtime type selects which slot set subIndex refers to. An unknown binding or
     * an out-of-range subIndex returns before any view is touched.
     */
    private fun bindData(card: CardCropData, binding: ViewBinding, subIndex: Int) {
        // Every branch below either assigns it or returns, so it is set before the first read.
        lateinit var ivShadow: ImageView

        when(binding) {
            is ItemCardsBinding -> {
                ivShadow = binding.ivCard
            }
            is ItemCardsThreeColumnBinding -> {
                // Any subIndex outside 0 to 2 leaves the row unchanged.
                when (subIndex) {
                    0 -> ivShadow = binding.ivCard1
                    1 -> ivShadow = binding.ivCard2
                    2 -> ivShadow = binding.ivCard3
                    else -> return
                }
            }
            is ItemCardsTwoColumnBinding -> {
                when(subIndex) {
                    0 -> ivShadow = binding.ivCard1
                    1 -> ivShadow = binding.ivCard2
                    else -> return
                }
            }

            is ItemCardsTwoRowBinding -> {
                when(subIndex) {
                    0 -> ivShadow = binding.ivCard1
                    1 -> ivShadow = binding.ivCard2
                    else -> return
                }
            }

            else -> return
        }

        // The slot stays visible when the holder is reused.
        ivShadow.visibility = View.VISIBLE
        // The edited picture goes through the chosen filter; holding compare shows the original.
        val picture = if (isScanning) card.originBitmap else card.changedBitmap ?: card.originBitmap
        // The options are chosen per bind, so toggling isScanning takes effect only on rows that
        // are bound again.
        Glide.with(context)
            .load(picture)
            .apply(if (isScanning) glideOptions else filterData.filterRequestOption)
            .into(ivShadow)
        // There is one overlay per row. In grid modes each card of the row sets it again with the
        // same outcome, since the condition does not depend on the card.
        val overlay = when (binding) {
            is ItemCardsBinding -> binding.ivOverlay
            is ItemCardsThreeColumnBinding -> binding.ivOverlay
            is ItemCardsTwoColumnBinding -> binding.ivOverlay
            is ItemCardsTwoRowBinding -> binding.ivOverlay
            else -> return
        }
        // The watermark covers the whole page while it is switched on.
        if (isEditMode && watermarkDrawable != null) {
            overlay.setImageDrawable(watermarkDrawable)
            overlay.visibility = View.VISIBLE
        } else {
            // Clearing the drawable keeps a reused row from carrying over the watermark once edit
            // mode is off or the drawable is null.
            overlay.setImageDrawable(null)
            overlay.visibility = View.GONE
        }
    }
}
