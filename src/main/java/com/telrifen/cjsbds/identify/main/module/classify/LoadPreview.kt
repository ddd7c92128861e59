package com.telrifen.cjsbds.identify.main.module.classify

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref

/**
 * Shows the image at [pathRef] in the preview and hides the crop view.
 */
internal suspend fun loadPreview(
    pathRef: Ref.ObjectRef<String>,
    fragment: CropFragment,
) {
    // An empty path from a failed write skips loading, but ivCrop is still shown.
    if (pathRef.element!!.isNotEmpty()) {
        Glide.with(fragment).load(pathRef.element).j()
            .into(fragment.binding.ivCrop)
    }
    fragment.binding.ivCrop.isVisible = true
    fragment.binding.cropImageView.isInvisible = true
}
