/*
 * Keeps the activity view's currentPosition, page number indicator and title text in step with
 * whichever page the pager selects.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.crop

import androidx.viewpager2.widget.ViewPager2

class ImageCropPageListener(
    private val activityView: ImageCropActivityView
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activityView.currentPosition = position
        activityView.viewBinding.pageNumber.setCurrent(activityView.currentPosition)
        activityView.updateTitleText()
    }
}
