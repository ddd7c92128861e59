/*
 * On a successful append, sets the camera model's result LiveData to "1"; a failure changes
 * nothing.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

class AppendResultAction(private val owner: CameraPreviewFragmentView) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) owner.getCameraModel()?.resultLiveData?.value = "1"
    }
}
