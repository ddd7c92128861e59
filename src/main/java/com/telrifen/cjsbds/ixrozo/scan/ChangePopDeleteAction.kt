/*
 * Handles the delete option of the change popup by removing the current page and refreshing the
 * adapter and page indicator, or by closing the activity when only one page remains.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

internal class ChangePopDeleteAction(private val activityView: ScanMultiImagesActivityView) : (View) -> Unit {
    override fun invoke(view: View) {
        activityView.mAdapter.apply {
            // With a single item left the item is kept and the popup and activity are closed
            // instead, so this path never empties the list.
            if (items.size > 1) {
                this.items.removeAt(activityView.currentPosition)
                this.notifyItemRemoved(activityView.currentPosition)
                this.notifyItemRangeChanged(activityView.currentPosition, this.items.size)
                // Clamps the position when the last page was removed; for example, 3 items at
                // position 2 leave 2 items, so the position becomes 1.
                if (activityView.currentPosition >= this.items.size) {
                    activityView.currentPosition = this.items.size - 1
                }
                activityView.mViewBinding.pageNumberView.setPageCountAndCurrent(
                    this.items.size, activityView.currentPosition
                )
                activityView.mChangePopWindow.dismiss()
            } else {
                activityView.mChangePopWindow.dismiss()
                activityView.activity.finish()
            }
        }
    }
}
