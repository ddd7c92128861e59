package com.telrifen.cjsbds.ixrozo.selections

import com.telrifen.cjsbds.ixrozo.bean.RecognitionItemData
import com.telrifen.cjsbds.ixrozo.selections.listener.ISelectionHandler

/**
 * Applies a selected / not selected range to the shown list of the word selection screen (only
 * words and lines count, not the line breaks among the words).
 */
class DragSelectionHandler(private val view: SelectionsView) : ISelectionHandler {
    fun selectRange(start: Int, end: Int, selected: Boolean) {
        val adapter = view.adapter ?: return
        for (i in start..end) {
            if (adapter.items.getOrNull(i)?.type != RecognitionItemData.TYPE_TEXT) continue
            if (selected) adapter.choiceStates.put(i, true) else adapter.choiceStates.delete(i)
            adapter.notifyItemChanged(i, "selection")
        }
        view.updateButtons()
    }
}
