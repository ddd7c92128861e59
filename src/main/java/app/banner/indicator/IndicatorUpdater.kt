/*
 * Runnable that brings a banner indicator in line with its pager. Kind 2 resizes the dot list to
 * the adapter's count, resets dot widths and swaps the pager's page-change callback for one bound
 * to this indicator. Kind 1 and every other kind only call refresh() on the indicator.
 */
package app.banner.indicator

import com.lib.banner.indictor.BannerIndicator
import com.lib.banner.indictor.BaseBannerIndicator
import com.lib.banner.indictor.IndicatorPageChangedListener
import com.lib.banner.indictor.MediatorPageChangeCallback
import com.lib.banner.indictor.MediatorPager

class IndicatorUpdater(private val indicator: BaseBannerIndicator, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            2 -> { val p = indicator
                val currCount: Int = p.dots.size
                val adapterCount: Int = (p.pager!! as MediatorPager).adapter.count

                // The dot count is grown or shrunk to equal adapter.count; for example, 5 dots
                // against a count of 3 gives disCount 2, so the last two are removed.
                if (currCount < adapterCount) {
                    p.addDots(adapterCount - p.dots.size)
                } else if (currCount > adapterCount) {
                    val disCount = currCount - adapterCount

                    // Each pass drops the last child view and the last dot together, so the layout
                    // and the dots list keep the same length and order.
                    for (i in 0 until disCount) {
                        (p as BannerIndicator).run {
                            linearLayout.removeViewAt(linearLayout.childCount - 1)
                            dots.removeAt(p.dots.size - 1)
                        }
                    }
                }

                p.invalidateDots()

                // This covers every dot, including ones just added, and dotSize is truncated by
                // toInt(), so 8.7 becomes 8.
                for (dot in p.dots) {
                    dot.layoutParams.width = p.dotSize.toInt()
                }

                if ((p.pager!! as MediatorPager).adapter.itemCount > 0) {
                    // Replace the previous page callback with one bound to this indicator
                    (p.pager!! as MediatorPager).run { pageChangeCallback
                        ?.run {
                            // The old callback is unregistered before the new one is registered,
                            // so the pager holds only one; pageChangeCallback keeps it so the next
                            // run can find it.
                            viewPager.unregisterOnPageChangeCallback(this)
                        }
                        val indicatorChangedListener = IndicatorPageChangedListener(p as BannerIndicator)
                        MediatorPageChangeCallback(adapter, indicatorChangedListener).run {
                            pageChangeCallback = this
                            viewPager.registerOnPageChangeCallback(this)
                        }
                        // The run block yields the new listener, so it is told the current
                        // position at once instead of waiting for the next scroll.
                        indicatorChangedListener
                    }.onPageScrolled(0.0f, (p.pager!! as MediatorPager).currentPosition)
                }
            }
            // Kind 1 and the else branch do the same thing.
            1 -> {
                val p = indicator
                p.refresh()
            }
            else -> {
                val p = indicator
                p.refresh()
            }

        }
    }
}
