/*
 * On click, posts a CardViewTask with argument 2 to the cards container, so the task runs later on
 * the UI thread instead of inside the click.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

internal class CardViewPostClickListener(private val cardsView: CardsActivityView) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        cardsView.mViewBinding.cardsContainer.post(CardViewTask(cardsView,2))
    }
}
