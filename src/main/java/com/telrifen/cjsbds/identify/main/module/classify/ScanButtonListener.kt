/*
 * On a scan click, covers the bottom buttons and asks PayHelper for a free or VIP use, passing the
 * scan starter and the callback that plays the animation or shows the lock.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.view.View
import com.ixrozo.pay.PayHelper

/** 扫描按钮点击 */
class ScanButtonListener(private val fragment: CropFragment) : (android.view.View) -> Unit {
    override fun invoke(p1: android.view.View) {
        fragment.binding.bottomBtnCover.visibility = View.VISIBLE
        val context = fragment.binding.root.context
        PayHelper.requireFreeOrVipWithDefaults(
            context, "",
            ScanResultListener(fragment),
            ClickScanAction(fragment)
        )
    }
}
