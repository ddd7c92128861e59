/*
 * Page-change callback that keeps the page indicator's current position in step with the selected
 * pager page.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import androidx.viewpager2.widget.ViewPager2

class ViewPagerListener(private val view: ShowCardsActivityView) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        view.mViewBinding.pageIndicator.setCurrent((position))
    }
}
