/*
 * Switches the scan screen between fine point adjustment and the plain preview. In adjust mode the
 * crop view with its magnifier is shown and the static image hidden; otherwise the crop resets to
 * the full image and the static image returns.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View
import com.talmevan.kitcommon.utils.ResourceUtil

internal class CropModeListener(private val view: ScanImageActivityView) : (Boolean?) -> Unit {
    override fun invoke(mode: Boolean?) {
        // Only an exact true enters adjust mode, so null takes the else branch just like false.
        if (mode == true) {
            view.mViewBinding.tipText.text = ResourceUtil.getString(com.kitlibrary.R.string.adjust_point_fine)
            view.mViewBinding.cropImageView.setShowMagnifier(true)
            view.mViewBinding.ivCrop.visibility = View.INVISIBLE
            view.mViewBinding.cropImageView.visibility = View.VISIBLE
        } else {
            view.mViewBinding.tipText.text = ResourceUtil.getString(com.telrifen.cjsbds.R.string.back_scan_point_center)
            view.mViewBinding.cropImageView.setShowMagnifier(false)
            view.mViewBinding.cropImageView.setFullImgCrop()
            view.mViewBinding.ivCrop.visibility = View.VISIBLE
            view.mViewBinding.cropImageView.visibility = View.INVISIBLE
        }
    }
}
