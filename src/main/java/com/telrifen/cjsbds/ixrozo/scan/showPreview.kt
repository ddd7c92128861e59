/*
 * Switches from the crop view to the preview view, loading the given image into the preview with
 * Glide first.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View
import com.bumptech.glide.Glide

/**
 * 在预览控件上显示图片，并隐藏裁切控件
 */
fun showPreview(view: ScanImageActivityView, imagePath: String) {
    // An empty path, as left by a failed save, skips loading, but the views still switch.
    if (imagePath.isNotEmpty()) {
        Glide.with(view.activity)
            .load(imagePath)
            .fitCenter()
            .into(view.mViewBinding.ivCrop)
    }
    view.mViewBinding.ivCrop.visibility = View.VISIBLE
    view.mViewBinding.cropImageView.visibility = View.INVISIBLE
}
