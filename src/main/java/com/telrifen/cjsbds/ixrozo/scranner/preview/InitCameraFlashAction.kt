/*
 * Click handler that flips flashMode between 0 and 1 (1 - 0 = 1, 1 - 1 = 0) and refreshes the
 * flash UI. It enables the torch only when the mode is 1.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

internal class InitCameraFlashAction(
    private val fragment: CameraPreviewFragmentView,
) : (android.view.View) -> Unit {

    override fun invoke(v: android.view.View) {
        fragment.flashMode = 1 - fragment.flashMode
        fragment.updateFlashState()
        fragment.camera?.cameraControl?.enableTorch(fragment.flashMode == 1)
    }
}
