package com.telrifen.cjsbds.identify.base.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * Scroll wheel for picking one entry of a string list (the user's height in the ranging dialog),
 * built on the platform NumberPicker.
 */
class WheelView(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        wrapSelectorWheel = false
    }

    /** NumberPicker always shows three rows; the count is kept for callers that set it. */
    var itemsVisibleCount = 3
        private set

    fun setItemsVisibleCount(count: Int) {
        itemsVisibleCount = count
    }

    fun setDataList(list: List<String>) {
        displayedValues = null
        minValue = 0
        maxValue = (list.size - 1).coerceAtLeast(0)
        displayedValues = if (list.isEmpty()) null else list.toTypedArray()
    }

    fun setCurrentItem(index: Int) {
        value = index.coerceIn(minValue, maxValue)
    }

    fun getCurrentItem(): Int = value
}
