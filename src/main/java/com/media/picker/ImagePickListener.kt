package com.media.picker

import com.media.picker.bean.ImageMedia
import com.media.picker.bean.MediaFolder

/**
 * What the picker's grid tells its host: a changed selection, a newly shown album and an image to
 * preview (with the most images that may be picked).
 */
interface ImagePickListener {

    fun onSelectionChanged(imageMedia: ImageMedia)

    fun onFolderSwitched(folder: MediaFolder, medias: List<ImageMedia>) {}

    fun onPreview(imageMedia: ImageMedia, limitCount: Int) {}
}
