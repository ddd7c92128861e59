/*
 * Keeps a BannerView's autoplay and indicators in step with its pager. b pauses autoplay while the
 * user drags and resumes it afterwards. c records the new page and moves the selected state to the
 * indicator at that position.
 */
package com.global.pay.ui.view

import androidx.viewpager.widget.ViewPager

class BannerPageChangeListener(val banner: BannerView) : ViewPager.g_2 {

    override fun a() {
    }

    override fun b(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_DRAGGING -> {
                banner.userScrolling = true
                banner.removeCallbacks(banner.autoPlayRunnable)
            }
            ViewPager.SCROLL_STATE_IDLE -> {
                if (banner.userScrolling) {
                    val delay = banner.playInterval.toLong()
                    // Autoplay restarts only when the idle follows a user drag, one full
                    // playInterval later.
                    banner.postDelayed(banner.autoPlayRunnable, delay)
                    banner.userScrolling = false
                }
            }
        }
    }

    override fun c(position: Int) {
        banner.currentPosition = position
        banner.currentIndicator?.isSelected = false

        val container = banner.binding.tabContainer
        val child = container.getChildAt(position)
        banner.currentIndicator = child
        // If position has no indicator child, getChildAt returns null and no indicator stays
        // selected.
        child?.isSelected = true
    }

}
