/*
 * Click listener that toggles crop mode on the current page; a page showing its changed image is
 * instead switched back and put into crop mode. It does nothing when there are no pages, and it
 * refreshes the page and the crop label.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

/**
 * 选择范围、确定
 */
class BoxChooseClickAction(private val activityView: ScanMultiImagesActivityView) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val adapter = activityView.mAdapter
        if (adapter.items.isNotEmpty()) {
            val position = activityView.currentPosition
            if (adapter.items[position].useChangedImg) {
                adapter.items[position].useChangedImg = false
                adapter.items[position].inCropState = true
            } else {
                adapter.items[position].inCropState = !adapter.items[position].inCropState
            }

            adapter.notifyItemChanged(position)
            activityView.updateCropText()
        }
    }
}
