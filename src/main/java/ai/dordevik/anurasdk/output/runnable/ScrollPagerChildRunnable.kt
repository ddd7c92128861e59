package ai.dordevik.anurasdk.output.runnable

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Brings the pager's page at [position] into view once the pager's list has laid out.
 */
@Suppress("UNUSED_PARAMETER")
class ScrollPagerChildRunnable(
    private val recyclerView: RecyclerView,
    private val position: Int,
    private val fragment: Fragment,
    type: Int
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        val count = recyclerView.adapter?.itemCount ?: 0
        if (position in 0 until count) recyclerView.scrollToPosition(position)
    }
}
