/*
 * Click listener that turns the current page a further 90 degrees. It stores the new degree and
 * the rotated bitmap, maps the crop points through the matrix for the previous angle, then redraws
 * the page.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.ixrozo.utils.SmartCropViewHelper
import com.talmevan.kitcommon.log.LogHelper

/**
 * 旋转
 */
class RotateClickAction(private val activityView: ScanMultiImagesActivityView) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val position = activityView.currentPosition
        val adapter = activityView.mAdapter

        if (adapter.items.isNotEmpty()) {
            // Rotation works from the original bitmap, so a page showing its changed image drops
            // back to crop mode first.
            if (adapter.items[position].useChangedImg) {
                adapter.items[position].useChangedImg = false
                adapter.items[position].inCropState = true
            }
            activityView.updateCropText()

            val oldDegree = adapter.items[position].degree
            LogHelper.d("ScanMultiImagesActivityView", "llRotate oldDegree $oldDegree")

            // The degree cycles through 0, 90, 180 and 270; for example, 270 + 90 = 360 becomes 0.
            adapter.items[position].degree = (oldDegree + 90) % 360
            LogHelper.d(
                "ScanMultiImagesActivityView",
                "llRotate degree ${adapter.items[position].degree}"
            )
            // At 0 degrees the original bitmap is reused instead of making a rotated copy.
            val newBitmap = if (adapter.items[position].degree == 0) {
                adapter.items[position].originBitmap
            } else {
                SmartCropViewHelper.rotateBitmap(
                    adapter.items[position].originBitmap,
                    adapter.items[position].degree
                )
            }

            adapter.items[position].rotateBitmap = newBitmap

            // Reaches the page's holder through the pager's first child, cast to RecyclerView, to
            // read the live crop points.
            val pager = activityView.mViewBinding.viewPager.getChildAt(0) as RecyclerView
            val holder =
                pager.findViewHolderForAdapterPosition(position) as ScanMultiImagesActivityView.ScannerAdapter.ScannerViewHolder

            // Points being edited on screen take priority over the stored ones.
            val points = if (holder.binding.cropImageView.visibility == View.VISIBLE) {
                holder.binding.cropImageView.cropPoints
            } else {
                adapter.items[position].cropPositions
            }

            // The matrices are built once per page from the original bitmap and then cached.
            if (adapter.items[position].rotateMatrixArray == null) {
                adapter.items[position].rotateMatrixArray = SmartCropViewHelper.createRotationMatrices(
                    adapter.items[position].originBitmap
                )
            }
            val needRotateMatrix = adapter.items[position].rotateMatrixArray
            // 按旋转前的角度取对应的矩阵
            val rotateMatrix = needRotateMatrix?.get(oldDegree / 90)
            // The crop points stay unchanged when there is no matrix or there are no points.
            if (rotateMatrix != null && points != null) {
                LogHelper.d("ScanMultiImagesActivityView", "matrix ${rotateMatrix.toShortString()}")
                val floats = SmartCropViewHelper.pointsToFloatArray(points)
                // mapPoints transforms the x,y pairs in place before they are stored back as
                // points.
                rotateMatrix.mapPoints(floats)
                adapter.items[position].cropPositions =
                    SmartCropViewHelper.floatArrayToPoints(floats)
            }

            adapter.notifyItemChanged(position)
        }

    }
}
