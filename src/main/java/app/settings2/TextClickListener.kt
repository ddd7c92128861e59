/*
 * Passes the row position and the item itself to the item's callback, if one is set.
 */
package app.settings2

import android.view.View

class TextClickListener(private val position: Int, private val item: TextItem) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        item.callback?.invoke(position, item)
    }
}
