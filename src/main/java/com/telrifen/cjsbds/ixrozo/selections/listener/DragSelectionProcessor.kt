/*
 * Forwards position ranges from the drag-select touch listener to the DragSelectionHandler, one
 * position at a time. The sparse set decides which positions stay selected when a range shrinks.
 */
package com.telrifen.cjsbds.ixrozo.selections.listener

import android.util.SparseBooleanArray

import com.telrifen.cjsbds.ixrozo.selections.DragSelectionHandler

class DragSelectionProcessor(
    selectionHandler: DragSelectionHandler
) : OnAdvancedDragSelectListener {
    private val selectionHandler: ISelectionHandler = selectionHandler
    private var selectAll = false
    val selectedPositions: SparseBooleanArray = SparseBooleanArray()

    fun selectRange(start: Int, end: Int, selected: Boolean) {
        if (start <= end) {
            for (i in start..end) {
                // selectAll is never set to true here, so selected=true passes true; false passes
                // whether i is a key in selectedPositions.
                val isSelected = if (selected) !this.selectAll else this.selectedPositions.indexOfKey(i) >= 0
                (selectionHandler as DragSelectionHandler).selectRange(i, i, isSelected)
                if (i == end) break
            }
        }
    }
}
