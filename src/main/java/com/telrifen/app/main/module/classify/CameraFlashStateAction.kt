/*
 * Callback that redraws the fragment's flash icon from the camera's current flash state.
 */
package com.telrifen.app.main.module.classify

/**
 * 按相机当前的闪光灯状态刷新闪光灯图标
 *
 */
internal class CameraFlashStateAction(private val fragment: PictureTakeFragment) :
    (Boolean, Boolean) -> Unit {
    override fun invoke(unSupported: Boolean, isTorchMode: Boolean) {
        // Without a camera manager, the icon shows the flash as off.
        fragment.updateFlashIcon(fragment.cameraManager?.flashOn ?: false, isTorchMode)
    }
}
