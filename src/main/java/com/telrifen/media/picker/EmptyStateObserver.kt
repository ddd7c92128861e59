/*
 * Copies each emitted media list into the picker adapter, then shows or hides the empty view from
 * the adapter's resulting item count.
 */
package com.telrifen.media.picker

import android.view.View
import androidx.lifecycle.Observer
import pickerdata.PickerInfo

class EmptyStateObserver(
    private val activity: MediaPickerActivity
) : Observer<List<PickerInfo>?> {

    override fun onChanged(t: List<PickerInfo>?) {
        val adapter = activity.pickerAdapter
        adapter.dataList.clear()
        // A null emission leaves the list cleared, so it is handled like an empty one.
        if (t != null) adapter.dataList.addAll(t)
        adapter.refresh()

        val itemCount = activity.pickerAdapter.itemCount
        // The empty view stays hidden while the permission layout is visible, so an empty list
        // behind the permission prompt does not also show the empty view.
        if (itemCount == 0 && activity.viewBinding.permissionLayout.visibility != View.VISIBLE) {
            activity.viewBinding.emptyView.visibility = View.VISIBLE
        } else {
            activity.viewBinding.emptyView.visibility = View.GONE
        }
    }
}
