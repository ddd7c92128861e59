/*
 * Back handler: a filtered screen closes at once, and any other screen asks for confirmation in
 * the cancel dialog first.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

internal class CardsBackClick(private val cardsView: CardsActivityView) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        if (cardsView.isFiltered) {
            cardsView.activity.finish()
        } else {
            cardsView.cancelDialog.value.show()
        }
    }
}
