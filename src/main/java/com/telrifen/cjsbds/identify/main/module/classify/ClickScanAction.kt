/*
 * Gives PayHelper.runDelayed two callbacks: a start action that plays the scan animation and a
 * fail action that shows the lock layer.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import com.ixrozo.pay.PayHelper

/** 扫描按钮 PayHelper 回调 — 播放动画或显示锁定层 */
class ClickScanAction(private val fragment: CropFragment) : () -> Unit {
    override fun invoke() {
        PayHelper.runDelayed(ScanStartAction(fragment), ScanFailAction(fragment))
    }
}
