/*
 * Toggles an item in the activity's selection. In single-select mode, a newly added item finishes
 * picking, either by opening the crop page with the item's path or by handing the selection to
 * pickCallback.
 */
package com.telrifen.media.picker

import android.content.Intent
import pickerdata.PickerInfo

internal class PickerItemClickListener(
    private val activity: MediaPickerActivity
) : (Int, PickerInfo) -> Unit {

    override fun invoke(position: Int, pickerInfo: PickerInfo) {
        // needCrop is true only when the click added the item; a removal clears selectedInfo and
        // stops here.
        val needCrop: Boolean

        if (activity.selectList.contains(pickerInfo)) {
            activity.selectedInfo = null
            activity.selectList.remove(pickerInfo)
            needCrop = false
        } else {
            activity.selectedInfo = pickerInfo
            activity.selectList.add(pickerInfo)
            needCrop = true
        }

        if (!needCrop) return

        // Only a single selection finishes the picking right away
        if (activity.pickerParam?.isSingleSelect == false) return

        // A null pickerParam counts as single-select above and as needing a crop here, and the
        // crop result defaults to being returned.
        if (activity.pickerParam?.isNeedCrop != false) {
            val clazz = activity.pickerParam?.cropPageCls ?: MediaPicker.defaultCropPageCls
            val intent = Intent(activity, clazz)
            val param = activity.pickerParam
            intent.putExtra("extra_source_file", pickerInfo.path)
            intent.putExtra("extra_result_return", param?.isCropResultReturn ?: true)
            // The crop result comes back through onActivityResult with request code 274.
            activity.startActivityForResult(intent, 274)
        } else {
            // The activity stays open only when pickCallback exists and returns true; a missing
            // callback or a false result closes it.
            if (MediaPickerActivity.pickCallback?.invoke(activity.selectList, activity.selectedInfo, true) != true) {
                activity.finish()
            }
        }
    }
}
