/*
 * Click handler that shows the filter dialog of CardsActivityView without changing it first.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

class FilterClick internal constructor(
    private val view: CardsActivityView
) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        with(view.filterDialog) {
            show()
        }
    }
}
