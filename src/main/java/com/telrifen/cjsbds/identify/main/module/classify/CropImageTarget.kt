/*
 * A Glide target that takes the loaded bitmap, stores it on the fragment as both source and
 * result, and gives it to the crop view.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import me.pqpo.smartcropperlib.view.CropImageView

/** CustomViewTarget — 裁剪图片加载成功 */
class CropImageTarget(
    private val fragment: CropFragment,
    view: CropImageView
) : CustomViewTarget<View, Bitmap>(view) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Both start as the same bitmap; RotateClickListener later sets resultBitmap to rotated
        // copies of sourceBitmap.
        fragment.sourceBitmap = resource
        fragment.resultBitmap = resource
        resource.width
        resource.height
        fragment.getBinding().cvCrop.setImageToCrop(resource)
        fragment.getBinding().cvCrop.setDragLimit(true)
        // The picture is there: the controls may be used.
        fragment.getViewModel().loading.value = false
    }

    /**
     * A failed load leaves loading unchanged, so the flag is cleared only on success.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }
}
