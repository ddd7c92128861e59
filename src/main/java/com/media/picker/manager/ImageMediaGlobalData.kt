/*
 * Keeps one process-wide selection list shared by every user of this object, with a single change
 * listener.
 */
package com.media.picker.manager

import com.media.picker.bean.ImageMedia

object ImageMediaGlobalData {

    val selectedMedia = arrayListOf<ImageMedia>()

    var mediaChangeListener: OnSelectMediaChange? = null

    fun deselect(imageMedia: ImageMedia) {
        // Media that is not selected is ignored, so the listener never fires for it.
        if (selectedMedia.contains(imageMedia)) {
            selectedMedia.remove(imageMedia)
            mediaChangeListener?.onSelectChanged(imageMedia, false)
        }
    }

}
