/*
 * Handles the unlock button on the lock layer: asks PayHelper for VIP, then posts a follow-up.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import com.ixrozo.pay.PayHelper
import com.talmevan.kitcommon.utils.UiRunner
import app.camera.listeners.CropFragmentRunnable

/** 锁定层解锁按钮点击 */
class CanNotUseListener(private val fragment: CropFragment) : (android.view.View) -> Unit {
    override fun invoke(p1: android.view.View) {
        // Clears the flag that ScanFailAction set when the lock layer appeared.
        fragment.isFinishing = false
        val context = fragment.binding.root.context
        PayHelper.requireVip(context, null)
        // Posted 500 ms later, whatever requireVip did.
        UiRunner.postDelayed(500L, CropFragmentRunnable(fragment, 0))
    }
}
