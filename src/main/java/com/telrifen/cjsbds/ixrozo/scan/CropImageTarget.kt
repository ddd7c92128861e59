/*
 * Glide target that, once a bitmap loads, shows the loading dialog and stores the bitmap as both
 * the original and the preview. It then loads the bitmap into the drag-limited crop view and asks
 * ScannerPreviewPageManager.chooseBox, in the activity's lifecycle scope, for crop points from a
 * Base64 copy.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.identify.main.utils.Base64Util
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.launch
import me.pqpo.smartcropperlib.view.CropImageView

/** 裁剪图定位目标 */
class CropImageTarget(private val activityView: ScanImageActivityView, cropImageView: CropImageView) : CustomViewTarget<View, Bitmap>(cropImageView) {

    /**
     * Clearing and failure are no-ops, so the dialog is only shown and dismissed on the ready
     * path.
     */
    override fun onResourceCleared(placeholder: Drawable?) = Unit

    override fun onLoadFailed(errorDrawable: Drawable?) = Unit


    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        LogHelper.log("ScanImageActivityView", "bitmap.width ${resource.width}bitmap.Height ${resource.height}")
        //首先开启加载动画
        activityView.loadingDialog.show()
        activityView.originalBitmap = resource
        activityView.previewBitmap = resource
        activityView.mViewBinding.cropImageView.setImageToCrop(resource)
        activityView.mViewBinding.cropImageView.setDragLimit(true)
        val base64 = Base64Util.bitmapToBase64(resource)
        activityView.activity.lifecycleScope.launch {
            val cropPoints = ScannerPreviewPageManager.chooseBox(base64)
            // A null result leaves the crop view's points as they were, and the dialog is
            // dismissed either way.
            if (cropPoints != null) {
                activityView.mViewBinding.cropImageView.setCropPoints(cropPoints)
            }

            activityView.loadingDialog.dismiss()
        }
    }
}
