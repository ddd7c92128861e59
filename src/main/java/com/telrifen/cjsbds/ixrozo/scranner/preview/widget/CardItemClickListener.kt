/*
 * Makes one card the adapter's only selected item, reports its data through onItemClick, then
 * redraws the whole list.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview.widget

import android.view.View

class CardItemClickListener(
    val adapter: CameraCardShowLayout.CardAdapter,
    val bean: CameraCardShowLayout.CardAdapter.CardShowBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.cardItems.forEach { card ->
            card.isSelected = false
        }
        bean.isSelected = true
        adapter.onItemClick?.invoke(bean.data)
        // Redraws every row, since the previously selected position is not tracked.
        adapter.notifyDataSetChanged()
    }
}
