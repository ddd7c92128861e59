/*
 * Turns the crop image a further 90 degrees and carries the current crop corners onto the rotated
 * image with a matrix chosen by the angle before the turn.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.graphics.Matrix
import android.graphics.Point
import com.bumptech.glide.Glide
import com.telrifen.cjsbds.ixrozo.utils.SmartCropViewHelper

/** 旋转90度 */
class RotateClickListener(private val fragment: CropFragment) : (android.view.View) -> Unit {
    override fun invoke(p1: android.view.View) {
        val previousIndex = fragment.lastIndex
        // lastIndex cycles through 0, 90, 180 and 270; for example, 270 becomes (270+90)%360 = 0.
        fragment.lastIndex = (previousIndex + 90) % 360
        // Rotated from sourceBitmap by the total angle, not from the previous result; sourceBitmap
        // must already be loaded, or the !! throws.
        fragment.resultBitmap = SmartCropViewHelper.rotateBitmap(fragment.sourceBitmap!!, fragment.lastIndex)
        val currentCorners: Array<Point>?
        if (fragment.binding.cropImageView.visibility == android.view.View.VISIBLE) {
            currentCorners = fragment.binding.cropImageView.cropPoints
        } else {
            currentCorners = fragment.corners
        }
        // cropMatrix holds one matrix per quarter turn, indexed by angle/90; going from 90 to 180
        // picks index 1.
        @Suppress("UNCHECKED_CAST")
        val matrices = fragment.cropMatrix.value as Array<Matrix>?
        // 按旋转前的角度取映射矩阵
        val matrix = matrices?.get(previousIndex / 90)
        // With no matrix, nothing is redrawn, although lastIndex and resultBitmap have already
        // changed.
        if (matrix != null) {
            currentCorners?.let { points ->
                val pts = SmartCropViewHelper.pointsToFloatArray(points)
                matrix.mapPoints(pts)
                val mappedPoints = SmartCropViewHelper.floatArrayToPoints(pts)
                // The mapped points belong to the rotated image, so it is set on the crop view
                // before they are.
                fragment.binding.cropImageView.setImageToCrop(fragment.resultBitmap)
                fragment.binding.cropImageView.setCropPoints(mappedPoints)
            }
            // The plain image view shows the rotated result too, even when there were no corners
            // to map.
            Glide.with(fragment).load(fragment.resultBitmap).into(fragment.binding.ivCrop)
        }
    }
}
