/*
 * Marks all scans as cropped, turns the current page index into the index of that page's first
 * card, and opens the crop screen at that card.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View
import com.talmevan.kitcommon.log.LogHelper

internal class GoToClipClickListener(private val cardsView: CardsActivityView) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        ScanDataManager.markAllCropped()
        var curPosition = cardsView.mPage
        LogHelper.log("CardCropActivityView","goToClip mPage "+cardsView.mPage)

        // Each page holds 1, 2 or 3 cards depending on the chosen layout
        curPosition = when (ScanDataManager.currentIndex) {
            1,2 -> {
                curPosition*2
            }
            3 -> {
                curPosition*3
            }
            else ->{ curPosition}
        }

        LogHelper.log("CardCropActivityView","goToClip mCurposition "+curPosition)

        CardCropActivity.start(
            cardsView.activity,
             1, curPosition, ScanDataManager.currentCard.enableDelete
        )
    }
}
