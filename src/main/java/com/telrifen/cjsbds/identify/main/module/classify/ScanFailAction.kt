/*
 * Fail callback for PayHelper.runDelayed: stops the loading animation, shows the lock layer, wires
 * its unlock button, disables the controls and blurs the background.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.view.View
import com.talmevan.kitcommon.utils.clickEx

/** PayHelper.runDelayed fail 回调 — 显示锁定层 */
class ScanFailAction(private val fragment: CropFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideLoadingAnimation()
        val lockFull = fragment.binding.lockLayout.root
        lockFull.visibility = View.VISIBLE
        fragment.binding.lockLayout.btnUnlock.clickEx(CanNotUseListener(fragment))
        fragment.setControlsEnabled(false)
        val blurTarget = fragment.binding.blurView.a(fragment.binding.blurTarget)
        blurTarget.b(true)
        blurTarget.a = 2f
        // Stays set until CanNotUseListener clears it.
        fragment.isFinishing = true
        // In crop mode, the plain image takes the crop view's place while the screen is locked.
        if (fragment.viewModel.cropMode.value == true) {
            fragment.binding.ivCrop.visibility = View.VISIBLE
            fragment.binding.cropImageView.visibility = View.INVISIBLE
        }
    }
}
