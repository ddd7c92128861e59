/*
 * Builds a FilterDialog on the view's activity with a fixed numeric argument, and routes each
 * filter the user picks to FilterDialogItemClick for the same view.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.ixrozo.scancards.dialog.FilterDialog

class FilterDialogFactory(
    private val activityView: CardsActivityView
) : () -> FilterDialog {
    override fun invoke(): FilterDialog {
        return FilterDialog(activityView.activity, 2132017463)
            .apply {
                onFilterSelected = FilterDialogItemClick(activityView)
            }

    }
}
