/*
 * Turns a row click into an onItemClick call with the row's position and item.
 */
package com.telrifen.media.picker

import android.view.View

class ItemClickListener(
    private val holder: MediaPickerActivity.PickerViewHolder,
    private val adapter: MediaPickerActivity.PickerAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        // bindingAdapterPosition is -1 (NO_POSITION) when the holder is not bound, for example
        // during removal, so such clicks are dropped.
        if (position < 0 || position >= adapter.dataList.size) return
        val pickerInfo = adapter.dataList[position]

        adapter.onItemClick?.invoke(position, pickerInfo)
    }
}
