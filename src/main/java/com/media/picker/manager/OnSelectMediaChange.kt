package com.media.picker.manager

import com.media.picker.bean.ImageMedia

interface OnSelectMediaChange {

    /**
     * deselect calls this with isSelected false, after the item has left the selection.
     */
    fun onSelectChanged(imageMedia: ImageMedia, isSelected: Boolean)

    /** The whole selection changed (e.g. cleared): redraw every badge. */
    fun refreshAdapter()

}
