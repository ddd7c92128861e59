/*
 * Tracks the selected ViewPager2 page by storing its position in pageIndex and moving the
 * indicator to it.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(
    private val view: ScanMultiResultView
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        view.pageIndex = position
        view.mViewBinding.indicator.setCurrent(view.pageIndex)
    }
}
