/*
 * Callback run when the picker reports a choice: it marks the fragment as album-picked, keeps the
 * chosen PickerInfo and reports an "ima_select" event with the source name of the fragment's menu.
 */
package com.telrifen.app.main.module.classify

import com.telrifen.cjsbds.base.report.ReporterHelper
import picker.PickerInfo

/**
 * Image selected action
 *
 */
internal class ImageSelectedAction(private val fragment: PictureTakeFragment) :
    (List<PickerInfo>?, PickerInfo?, Boolean) -> Boolean {
    override fun invoke(
        imagePath: List<PickerInfo>?,
        selectPickerInfo: PickerInfo?,
        toCrop: Boolean
    ): Boolean {
        fragment.albumPicked = true
        fragment.selectedPickerInfo = selectPickerInfo
        ReporterHelper.reportKeyValue(
            "other",
            "ima_select",
            PictureTakeFragment.sourceName(fragment.menu)
        )
        // Returns false whatever was chosen.
        return false
    }
}
