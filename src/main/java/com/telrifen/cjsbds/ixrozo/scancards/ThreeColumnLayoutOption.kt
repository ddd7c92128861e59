/*
 * Switches the cards to layout index 3, three cards per page, marks this option as selected,
 * rebinds the adapter, resets the page indicator to page 0 with the new row count, and closes the
 * layout popup.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

internal class ThreeColumnLayoutOption(private val layout: FrameLayout, private val group: ViewGroup, private val cardsView: CardsActivityView) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        CardLayoutPopWindowProvider.updateSelection(layout, group)
        ScanDataManager.currentIndex = 3
        cardsView.mAdapter.notifyDataSetChanged()
        cardsView.mViewBinding.pageNumberView.setPageCountAndCurrent(cardsView.mAdapter.computeRowCount(), 0)
        cardsView.mCardLayoutPopWindow.value.dismiss()
    }
}
