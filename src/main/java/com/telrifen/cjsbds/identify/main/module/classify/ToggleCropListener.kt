/*
 * Flips the view model's crop mode. When leaving crop mode, it first saves the crop view's points
 * into corners, where RotateClickListener reads them.
 */
package com.telrifen.cjsbds.identify.main.module.classify

/** 切换裁剪框 */
class ToggleCropListener(private val fragment: CropFragment) : (android.view.View) -> Unit {
    override fun invoke(p1: android.view.View) {
        // cropMode must hold a value, or the !! throws.
        if (fragment.viewModel.cropMode.value!!) {
            fragment.corners = fragment.binding.cropImageView.cropPoints
        }
        fragment.viewModel.cropMode.setValue(!fragment.viewModel.cropMode.value!!)
    }
}
