/*
 * Drops clicks that come within a set interval of the last accepted click on the same view and
 * passes the rest to a callback. The last accepted time is stored as a view tag, and variant 0
 * uses a different tag id from every other variant, so the two keep separate timestamps.
 */
package app.ui.listeners

import android.os.SystemClock
import android.view.View
import com.talmevan.kitcommon.R

class DebouncedClickListener(
    val intervalMillis: Long, val block: (View) -> Unit,
    val variant: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                val now = SystemClock.uptimeMillis()
                // With no tag yet, the last time reads as 0. For example, with an interval of 500
                // ms, clicks at 1000 and 1300 ms accept the first and drop the second.
                val last = view.getTag(com.base.subscribe.R.id.sub_click_timestamp) as? Long ?: 0L
                if (now - last > intervalMillis) {
                    // The timestamp is updated only on accepted clicks, so dropped clicks do not
                    // extend the window.
                    view.setTag(com.base.subscribe.R.id.sub_click_timestamp, now)
                    block(view)
                }
            }

            else -> {
                val now = SystemClock.uptimeMillis()
                val last = view.getTag(R.id.ts_click_timestamp) as? Long ?: 0L
                if (now - last > intervalMillis) {
                    view.setTag(R.id.ts_click_timestamp, now)
                    block(view)
                }
            }
        }
    }
}
