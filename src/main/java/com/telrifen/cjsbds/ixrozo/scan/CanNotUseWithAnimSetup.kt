/*
 * Shows the unlock overlay: it resets the scanning state, wires the unlock button, disables the
 * action buttons and blurs the root view behind the overlay.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View
import com.talmevan.kitcommon.utils.setOnSafeClick
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.PreDrawBlurController

internal class CanNotUseWithAnimSetup(
    private val activityView: ScanMultiImagesActivityView
) : () -> Unit {
    override fun invoke() {
        activityView.resetScanningState()
        activityView.mViewBinding.unlockLayout.root.visibility = View.VISIBLE

        activityView.mViewBinding.apply {
            unlockLayout.btnUnlock.setOnSafeClick(CanNotUseClick(activityView))
            activityView.setButtonsEnabled(false)

            val blurView: BlurView = blurView
            // The blur follows rootView and keeps updating as it redraws, with radius 2.
            val blurView1: PreDrawBlurController = blurView.setupWith(rootView)
            blurView1.setBlurAutoUpdate(true)
            blurView1.setBlurRadius(2f)

            // Set to true here; CanNotUseClick sets it back to false when unlock is pressed.
            activityView.isFinishOnBack = true
            ivBlurBg.visibility = View.VISIBLE
        }
    }
}
