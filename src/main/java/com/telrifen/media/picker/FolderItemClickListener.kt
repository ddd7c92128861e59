/*
 * Handles a tap in the folder popup by selecting the tapped folder in the view model and adapter,
 * redrawing the list, updating the header title, then closing the popup.
 */
package com.telrifen.media.picker

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import com.telrifen.app.R
import com.widget.storin.picker.data.PickerFolder

class FolderItemClickListener(val activity: MediaPickerActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val callBack = MediaPickerActivity.pickCallback
        // The position indexes filterInfos directly, so that list must match the rows the popup
        // shows.
        val folder: PickerFolder = activity.folderFilterAdapter.filterInfos[position]
        activity.viewModel.selectFolder(folder)
        activity.folderFilterAdapter.selectedFolder = folder
        // Redraws every row so the selection mark moves to the new folder.
        activity.folderFilterAdapter.notifyDataSetChanged()
        // The "all" folder shows a localized title instead of its own name
        activity.viewBinding.tvFolderName.text = if (TextUtils.equals("all", folder.id)) activity.getString(R.string.media_picker_all_dir) else folder.name
        activity.folderFilterPopup.dismiss()
    }
}
