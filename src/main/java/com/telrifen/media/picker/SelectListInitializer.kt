/*
 * Supplies a fresh, empty selection list each time it is invoked.
 */
package com.telrifen.media.picker

import pickerdata.PickerInfo

internal object SelectListInitializer : () -> ArrayList<PickerInfo> {
    override fun invoke() = arrayListOf<PickerInfo>()
}
