/*
 * Keeps the crop screen in step with the pager: each selected page becomes currentPosition, then
 * the page indicator and title follow it.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback(private val activity: CardCropActivityView) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.currentPosition = position
        activity.mViewBinding.pageNumber.setCurrent(activity.currentPosition)
        activity.updateTitle()
    }

}
