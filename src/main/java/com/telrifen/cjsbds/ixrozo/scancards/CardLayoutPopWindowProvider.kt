/*
 * Builds a new card-layout popup each time it is invoked. When the current card's extra layout
 * data exists and its supportAll is true, it uses the full layout with eight image views and four
 * option rows; otherwise it uses a reduced layout. Before use, each layout's required children are
 * checked. ScanDataManager.currentIndex picks which option row starts selected. Each option row
 * that is found gets its own click handler object, which receives the popup view, that row and the
 * activity view.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import com.talmevan.kitcommon.utils.onViewClick
import com.telrifen.cjsbds.R

/**
 * Supplies the card-layout popup on each call and wires its options to the layout option handlers.
 */
internal class CardLayoutPopWindowProvider(private val activityView: CardsActivityView)
    : () -> PopupWindow {

    override fun invoke(): PopupWindow {
        val extraCardLayoutData = ScanDataManager.currentCard.extraCardLayoutData
        // A null extraCardLayoutData, or supportAll set to false, falls through to the reduced
        // layout.
        val cardLayoutPopView = if (extraCardLayoutData != null && extraCardLayoutData.supportAll) {
            inflateCardLayout(
                R.layout.pop_card_layout_page,
                intArrayOf(
                    R.id.iv_card_one, R.id.iv_card_two, R.id.iv_card_three, R.id.iv_card_four,
                    R.id.iv_card_five, R.id.iv_card_six, R.id.iv_card_seven, R.id.iv_card_eight
                ),
                intArrayOf(R.id.ll_three, R.id.ll_two, R.id.ll_four, R.id.ll_five)
            )
        } else inflateCardLayout(
            R.layout.pop_card_layout_page_two,
            intArrayOf(R.id.iv_card_one, R.id.iv_card_five, R.id.iv_card_six),
            intArrayOf(R.id.ll_three, R.id.ll_four)
        )

        // The reduced layout does not require ll_five or ll_two, so those lookups may return null
        // there, and the null-safe blocks below skip them.
        val llThree = cardLayoutPopView.findViewById<ViewGroup>(R.id.ll_three)
        val llFour = cardLayoutPopView.findViewById<ViewGroup>(R.id.ll_four)
        val llFive = cardLayoutPopView.findViewById<ViewGroup>(R.id.ll_five)
        val llTwo = cardLayoutPopView.findViewById<ViewGroup>(R.id.ll_two)

        val cardLayoutPopWindow = PopupWindow(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        cardLayoutPopWindow.contentView = cardLayoutPopView
        cardLayoutPopWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        cardLayoutPopWindow.isOutsideTouchable = true
        cardLayoutPopWindow.isFocusable = true
        cardLayoutPopWindow.isClippingEnabled = true

        // Indexes map to rows as 0→ll_three, 1→ll_five, 2→ll_four and 3→ll_two. Any other index
        // leaves updateSelection uncalled. With index 1 on the reduced layout, the lookup can give
        // null, so the call only clears the selection.
        when (ScanDataManager.currentIndex) {
            0 -> updateSelection(cardLayoutPopView, cardLayoutPopView.findViewById(R.id.ll_three))
            1 -> updateSelection(cardLayoutPopView, cardLayoutPopView.findViewById(R.id.ll_five))
            2 -> updateSelection(cardLayoutPopView, cardLayoutPopView.findViewById(R.id.ll_four))
            3 -> updateSelection(cardLayoutPopView, cardLayoutPopView.findViewById(R.id.ll_two))
        }
        // Each row is bound to a separate option class, for example ll_five to the two-row option
        // and ll_four to the two-column option, so the index mapping above must stay in step with
        // this pairing.
        llThree?.also {
            llThree.onViewClick(OneCardLayoutOption(cardLayoutPopView, llThree, activityView))
        }

        llFive?.also {
            llFive.onViewClick(TwoRowLayoutOption(cardLayoutPopView, llFive, activityView))
        }
        llFour?.also {
            llFour.onViewClick(TwoColumnLayoutOption(cardLayoutPopView, llFour, activityView))
        }
        llTwo?.also {
            llTwo.onViewClick(ThreeColumnLayoutOption(cardLayoutPopView, llTwo, activityView))
        }


        return cardLayoutPopWindow
    }

    // Inflates the popup layout and fails on the first required child view that is missing
    private fun inflateCardLayout(
        layoutId: Int,
        imageViewIds: IntArray,
        linearLayoutIds: IntArray
    ): FrameLayout {
        val view = LayoutInflater.from(activityView.activity).inflate(layoutId, null, false)
        // The container is checked first, then the image view IDs, then the row IDs, each in array
        // order. Only the first missing ID is reported.
        val missingId = when {
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_card_layout) == null -> R.id.cl_card_layout
            else -> imageViewIds.firstOrNull { ViewBindings.findChildViewById<ImageView>(view, it) == null }
                ?: linearLayoutIds.firstOrNull { ViewBindings.findChildViewById<LinearLayout>(view, it) == null }
        }
        if (missingId != null) {
            // The full resource name goes into the exception message so the missing view can be
            // identified.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast assumes both popup layouts have a FrameLayout as their root; any other root
        // type throws ClassCastException.
        return view as FrameLayout
    }

    companion object {
        /**
         * Clears the selected state on every direct child of view and on that child's own
         * children, then marks selectedView and its direct children. Each direct child is cast to
         * ViewGroup, and a null selectedView only clears.
         */
        internal fun updateSelection(view:ViewGroup, selectedView: ViewGroup?) {
            view.children.forEach {
                it.isSelected = false
                (it as ViewGroup).children.forEach{
                    it.isSelected = false
                }
            }
            selectedView?.isSelected = true
            selectedView?.children?.forEach{
                it.isSelected = true
            }
        }
    }
}
