/*
 * Takes the album picker's result and hands a non-empty selection to the fragment by storing it in
 * pickedMedias and setting hasPickedMedias.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.media.picker.PickCallBack
import com.talmevan.kitcommon.log.LogHelper

internal class AlbumPickCallback(
    private val fragment: CameraPreviewFragmentView,
) : PickCallBack {

    override fun onPicked(imageMedias: ArrayList<*>) {
        LogHelper.log("CameraPreview_FV", "imageMedias = ${imageMedias.size}")
        // An empty pick leaves the earlier selection and the flag untouched.
        if (imageMedias.isNotEmpty()) {
            LogHelper.log("CameraPreview_FV", "ImagePicker toCropFragmentImpl")
            fragment.pickedMedias = imageMedias
            fragment.hasPickedMedias = true
        }
    }
}
