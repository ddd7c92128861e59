/*
 * Reports to an optional listener each time the layout's selected state actually flips.
 */
package com.ixrozo.pay.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class SelectStateConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onSelectChanged: ((Boolean) -> Unit)? = null

    /**
     * Reads the state before calling super, so setting the same value twice fires nothing; the
     * listener runs after the new state is applied.
     */
    override fun setSelected(selected: Boolean) {
        val oldSelected = isSelected
        super.setSelected(selected)
        if (oldSelected != selected) {
            onSelectChanged?.invoke(selected)
        }
    }
}
