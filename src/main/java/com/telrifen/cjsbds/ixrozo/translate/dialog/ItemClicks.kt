package com.telrifen.cjsbds.ixrozo.translate.dialog

import android.view.View
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.OnItemListener

/** An OnItemListener that only reacts to a row click, handing on the row's item. */
fun onItemClick(block: (Any?) -> Unit): OnItemListener<Any> = object : OnItemListener<Any> {
    override fun onViewHolderCreated(viewHolder: ItemViewHolder) {}
    override fun onItemClick(view: View, holder: ItemViewHolder?, item: Any?) = block(item)
}
