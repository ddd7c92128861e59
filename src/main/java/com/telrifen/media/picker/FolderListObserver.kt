/*
 * Receives the loaded folder list, fills the folder filter adapter with it and makes the first
 * folder current in both the adapter and the view model. It then sets the folder title and closes
 * the loading dialog, and it also closes the dialog when the list is null or empty.
 */
package com.telrifen.media.picker

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.telrifen.app.R
import com.widget.storin.picker.data.PickerFolder

class FolderListObserver(
    private val activity: MediaPickerActivity
) : Observer<List<PickerFolder>?> {

    override fun onChanged(t: List<PickerFolder>?) {
        // With no folders there is nothing to select, but the dialog is still dismissed so it does
        // not stay up until its timeout.
        if (t == null || t.isEmpty()) {
            activity.loadingDialog.dismiss()
            return
        }

        val defaultFolder = t[0]

        val folderFilterAdapter = activity.folderFilterAdapter
        folderFilterAdapter.filterInfos.clear()
        folderFilterAdapter.filterInfos.addAll(t)
        // Keeps the previous selection if the new list still contains it, otherwise falls back to
        // the first entry.
        folderFilterAdapter.selectedFolder =
            folderFilterAdapter.selectedFolder?.takeIf { folderFilterAdapter.filterInfos.contains(it) }
                ?: folderFilterAdapter.filterInfos.getOrNull(0)
        folderFilterAdapter.notifyDataSetChanged()

        // The first folder then becomes the selection whatever the previous step kept.
        folderFilterAdapter.selectedFolder = defaultFolder
        folderFilterAdapter.notifyDataSetChanged()

        activity.viewModel.selectFolder(defaultFolder)
        activity.viewBinding.folderName.text =
            if (TextUtils.equals("all", defaultFolder.id)) {
                activity.getString(R.string.media_picker_all)
            } else {
                defaultFolder.name
            }
        activity.loadingDialog.dismiss()
    }
}
