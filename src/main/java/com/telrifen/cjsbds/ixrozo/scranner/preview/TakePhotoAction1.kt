/*
 * Callback passed to the payment check that takes the photo whatever isVip is.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

internal class TakePhotoAction1(
    private val fragment: CameraPreviewFragmentView,
) : (Boolean) -> Unit {

    override fun invoke(isVip: Boolean) {
        fragment.takePhoto()
    }
}
