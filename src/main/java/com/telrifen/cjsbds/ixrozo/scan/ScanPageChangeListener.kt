/*
 * Keeps the activity in step with the pager. On each page selection it stores the position,
 * updates the page indicator and loads that item's original image into the single preview view. It
 * then refreshes the crop text.
 */
package com.telrifen.cjsbds.ixrozo.scan

import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide

internal class ScanPageChangeListener(private val activityView: ScanMultiImagesActivityView) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Stored first so the page indicator and updateCropText see the new position.
        activityView.currentPosition = position
        activityView.mViewBinding.pageNumberView.current = activityView.currentPosition
        // The image is looked up with the incoming position, so the adapter must already hold an
        // item at that index.
        Glide.with(activityView.activity)
            .load(activityView.mAdapter.items[position].originPath).into(activityView.mViewBinding.imageView)

        // Runs after the position and preview have been updated.
        activityView.updateCropText()
    }
}
