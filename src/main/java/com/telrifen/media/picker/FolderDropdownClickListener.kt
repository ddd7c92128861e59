/*
 * Opens the folder filter popup on click, setting its height from the folder count before showing
 * it.
 */
package com.telrifen.media.picker

import android.view.View

class FolderDropdownClickListener(
    private val activity: MediaPickerActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A click while the popup is already open does nothing.
        if (activity.folderFilterPopup.isShowing) return

        // The popup shows at most five folders at once
        val count = activity.folderFilterAdapter.getCount()
        // Height is rows times activity.padding: 3 folders with padding 120 give 360, and 8
        // folders are capped at 5 × 120 = 600.
        val show = when {
            count >= 5 -> 5
            else -> count
        }
        activity.folderFilterPopup.height = show * activity.padding
        activity.folderFilterPopup.show()
    }
}
