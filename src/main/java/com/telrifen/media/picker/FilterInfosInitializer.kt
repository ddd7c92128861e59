/*
 * Supplies a fresh, empty folder list each time it is invoked.
 */
package com.telrifen.media.picker

import com.widget.storin.picker.data.PickerFolder

internal object FilterInfosInitializer : () -> ArrayList<PickerFolder> {
    override fun invoke() = arrayListOf<PickerFolder>()
}
