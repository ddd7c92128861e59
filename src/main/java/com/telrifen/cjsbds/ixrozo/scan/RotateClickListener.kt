/*
 * Rotates the preview 90 degrees per click and carries the crop points along. The angle lives in
 * retryCount, and the bitmap is built from the original by that angle. The points are then mapped
 * with the matrix for the angle before the rotation.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View
import com.bumptech.glide.Glide
import com.telrifen.cjsbds.ixrozo.utils.SmartCropViewHelper

internal class RotateClickListener(private val view: ScanImageActivityView) : (View) -> Unit {
    override fun invoke(v: View) {
        val oldDegree = view.retryCount
        // Cycles through 0, 90, 180 and 270; from 270 it gives (270 + 90) % 360 = 0.
        view.retryCount = (oldDegree + 90) % 360
        view.previewBitmap = SmartCropViewHelper.rotateBitmap(view.originalBitmap, view.retryCount)

        //旋转的同时需要同步旋转裁剪的位置
        val currentPoints= view.mViewBinding.cropImageView.getCropPoints()
        //按旋转前的角度取对应的矩阵
        val matrix= view.matrixArray?.get(oldDegree / 90)

        val floatPoints= SmartCropViewHelper.pointsToFloatArray(currentPoints!!)
        // Without a matrix, previewBitmap has already changed, but the crop view and the image
        // view keep their old content.
        if (matrix != null) {
            matrix.mapPoints(floatPoints)
            val points= SmartCropViewHelper.floatArrayToPoints(floatPoints)

            view.mViewBinding.cropImageView.setImageToCrop(view.previewBitmap)
            view.mViewBinding.cropImageView.setCropPoints(points)

            Glide.with(view.activity).load(view.previewBitmap).into(view.mViewBinding.ivCrop)
        }
    }
}
