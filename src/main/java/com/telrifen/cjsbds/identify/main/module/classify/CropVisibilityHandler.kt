/*
 * A function object that takes a nullable Boolean: only true selects crop mode, while false and
 * null both show the result preview. The two image views swap between VISIBLE and INVISIBLE, not
 * GONE, so both keep their layout space. The magnifier is on only while the crop view is shown.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.view.View
import com.telrifen.cjsbds.identify.R
import com.talmevan.kitcommon.utils.ResourceUtil

/**
 * Switches between the editable crop view and the cropped preview,
 * updating the tip text to match.
 */
internal class CropVisibilityHandler(private val fragment: CropFragment) : (Boolean?) -> Unit {

    override fun invoke(showCropImageView: Boolean?) {
        fun handleResultVisibility(showCropImageView: Boolean?) {
            if (showCropImageView == true) {
                fragment.binding.tvTip.text = fragment.getString(R.string.str_tip_to_crop_pic_description)
                fragment.binding.cropImageView.showMagnifier = true
                fragment.binding.ivCrop.visibility = View.INVISIBLE
                fragment.binding.cropImageView.visibility = View.VISIBLE
            } else {
                fragment.binding.tvTip.text = ResourceUtil.getString(R.string.str_tip_to_see_result)
                fragment.binding.cropImageView.showMagnifier = false
                fragment.binding.ivCrop.visibility = View.VISIBLE
                fragment.binding.cropImageView.visibility = View.INVISIBLE
            }
        }
        handleResultVisibility(showCropImageView)
    }
}
