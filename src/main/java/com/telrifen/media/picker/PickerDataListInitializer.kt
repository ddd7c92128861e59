/*
 * Supplies a fresh, empty media item list each time it is invoked.
 */
package com.telrifen.media.picker

import pickerdata.PickerInfo

internal object PickerDataListInitializer : () -> ArrayList<PickerInfo> {
    override fun invoke() = arrayListOf<PickerInfo>()
}
