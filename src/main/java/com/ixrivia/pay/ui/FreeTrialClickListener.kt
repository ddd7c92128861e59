/*
 * Moves the adapter's selection to the clicked free-trial item, redraws the old and new rows, and
 * reports the chosen product.
 */
package com.ixrivia.pay.ui

import android.view.View
import app.model.Sku

class FreeTrialClickListener(
    private val position: Int,
    private val holder: ProductListAdapter.FreeTrialProductHolder,
    private val data: Sku,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = holder.adapter
        var oldSelectedPosition = adapter.selectedPosition
        // Clicking the item that is already selected does nothing, so the callback fires only on a
        // change.
        if (position != oldSelectedPosition) {
            oldSelectedPosition = adapter.selectedPosition
            adapter.selectedPosition = holder.currentPosition()
            adapter.refreshItem(oldSelectedPosition)
            adapter.refreshItem(adapter.selectedPosition)
            adapter.onSelected?.invoke(data)
        }
    }

}
