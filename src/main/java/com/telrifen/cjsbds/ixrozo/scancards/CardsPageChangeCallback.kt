/*
 * Keeps the view's stored page index and the page number indicator in step with the page that
 * ViewPager2 reports as selected.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import androidx.viewpager2.widget.ViewPager2

/**
 * 处理页面切换
 */
class CardsPageChangeCallback(private val cardsView: CardsActivityView) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(page: Int) {
        super.onPageSelected(page)
        cardsView.mPage = page
        cardsView.mViewBinding.pageNumberView.setCurrent(page)
    }
}
