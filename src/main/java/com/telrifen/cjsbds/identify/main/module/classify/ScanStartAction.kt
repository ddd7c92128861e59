/*
 * Start callback for PayHelper.runDelayed: sets startTime to the current time, then shows the scan
 * animation and plays it.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.view.View

/** PayHelper.runDelayed start 回调 — 播放扫描动画 */
class ScanStartAction(private val fragment: CropFragment) : () -> Unit {
    override fun invoke() {
        fragment.startTime = System.currentTimeMillis()
        fragment.binding.scanAnimation.visibility = View.VISIBLE
        fragment.binding.scanAnimation.playAnimation()
    }
}
