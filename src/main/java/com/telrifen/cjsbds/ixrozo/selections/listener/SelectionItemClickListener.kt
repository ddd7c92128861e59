package com.telrifen.cjsbds.ixrozo.selections.listener

/**
 * Taps on a word or line of the selection lists (position in the adapter).
 */
interface SelectionItemClickListener {
    fun onItemClick(position: Int)
    fun onItemLongClick(position: Int)
}
