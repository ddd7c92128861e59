/*
 * Opens the export popup above its anchor; the popup's height, and whether its extra rows are
 * visible, depend on whether the cards fill more than one page for the current layout.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View
import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.DimensionUtil

internal class ShowPopupClickListener(private val cardsView: CardsActivityView) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        val popupWidth = DimensionUtil.dp2pxInt(156)
        val contentView = cardsView.exportPopWindow.contentView
        val ll1 = contentView.findViewById<View>(R.id.ll_1)
        val llMore = contentView.findViewById<View>(R.id.ll_more)

        // Cards per page for each layout: 0 gives 1, 1 and 2 give 2, 3 gives 3, and any other
        // index falls back to 1.
        val rowNum = when (ScanDataManager.currentIndex) {
            0 -> 1
            1, 2 -> 2
            3 -> 3
            else -> 1
        }
        val adapterSize = cardsView.mAdapter.cards.size
        // Rounds up: 5 cards at 2 per page give 2 + 1 = 3 pages, 4 cards give 2 pages, and 0 cards
        // give 0 pages.
        val repeat = adapterSize / rowNum + if (adapterSize % rowNum != 0) 1 else 0
        // Popup height: one more row of items when there is more than one page
        val has2 = if (repeat > 1) {
            2 * DimensionUtil.dp2pxInt(7) + 4 * DimensionUtil.dp2pxInt(56)
        } else {
            2 * DimensionUtil.dp2pxInt(7) + 3 * DimensionUtil.dp2pxInt(56)
        }
        // The first row and the more row appear only when there are at least two pages, which
        // matches the extra row counted in has2.
        ll1.visibility = if (repeat > 1) View.VISIBLE else View.GONE
        llMore.visibility = if (repeat > 1) View.VISIBLE else View.GONE

        // The negative x offset lines up the right edges of the 156dp popup and the anchor, and
        // the y offset lifts the popup by its height, the anchor's height and 18dp, so it opens
        // above the anchor.
        cardsView.exportPopWindow
            .showAsDropDown(
                cardsView.mViewBinding.popupAnchor,
                -(popupWidth - cardsView.mViewBinding.popupAnchor.width),
                DimensionUtil.dp2pxInt(-18) - has2 - cardsView.mViewBinding.popupAnchor.height
            )
    }
}
