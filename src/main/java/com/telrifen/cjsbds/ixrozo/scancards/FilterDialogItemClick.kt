/*
 * Applies a picked card filter by storing it on the view model when there is one and on the
 * adapter. It shows tvContrast only when the filter differs from defaultFilter, then redraws every
 * card.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

class FilterDialogItemClick(
    private val activityView: CardsActivityView
) : (CardFilterData) -> Unit {
    override fun invoke(data: CardFilterData) {
        activityView.viewModel?.cardFilterData = data
        activityView.mAdapter.filterData = data
        activityView.mViewBinding.tvContrast.visibility =
            if (data == defaultFilter) View.GONE else View.VISIBLE
        activityView.mAdapter.notifyDataSetChanged()
    }
}
