/*
 * Passes the position and the flipped checked value to onChanged. The checked field itself is left
 * unchanged here.
 */
package app.settings2

import android.view.View

class RadioClickListener(private val item: RadioItem, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        item.onChanged?.invoke(position, !item.checked)
    }
}
