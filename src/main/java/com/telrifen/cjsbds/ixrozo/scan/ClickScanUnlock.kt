/*
 * Hands PayHelper.runDelayed two actions: one posts ScanImageActionTask(view, 5) to the UI thread,
 * and the other locks the screen behind a blurred unlock panel whose button requests VIP and then
 * posts ScanImageActionTask(view, 0) after 500 ms.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View
import app.task.ScanImageActionTask
import com.ixrozo.pay.PayHelper
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.onClick

class ClickScanUnlock(private val view: ScanImageActivityView) : () -> Unit {
    override fun invoke() {
        PayHelper.runDelayed({
            val task = ScanImageActionTask(view, 5)
            UiRunner.runOnUi(task)
        }, {
            view.dismissLoading()
            view.mViewBinding.unlockLayout.root.visibility = View.VISIBLE

            // 设置按钮点击监听
            view.mViewBinding.unlockLayout.btnUnlock.onClick {
                // Cleared before requesting VIP because the locked state set further down makes it
                // true.
                view.shouldFinish = false

                PayHelper.requireVip(view.activity, null)

                val task = ScanImageActionTask(view, 0)
                UiRunner.runOnUiDelayed(500, task)
            }

            view.setButtonsEnabled(false)
            val topView = view.mViewBinding.blurView.setupWith(view.mViewBinding.blurTarget)

            topView.setBlurAutoUpdate(true)
            topView.setBlurRadius(2f)

            view.shouldFinish = true
            // A null viewModel gives null and skips the block, while a non-null one of another
            // type throws ClassCastException.
            val scanVM = view.viewModel as ScanImageVM?
            if (scanVM?.ready?.value == true) {
                view.mViewBinding.ivCrop.visibility = View.VISIBLE
                view.mViewBinding.cropImageView.visibility = View.INVISIBLE
            }
        })
    }
}
