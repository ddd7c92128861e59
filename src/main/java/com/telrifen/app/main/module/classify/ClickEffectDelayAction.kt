/*
 * Callback that schedules a PreviewDelayedRunnable on the preview view 100 ms later.
 */
package com.telrifen.app.main.module.classify

import android.view.View

/**
 * 拍照点击效果：在预览视图上延迟执行任务
 *
 */
internal class ClickEffectDelayAction(private val fragment: PictureTakeFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        val view: View = fragment.binding.aiPreview
        val delay: Long = 100
        // The result is false when the runnable could not be queued.
        return view.postDelayed(PreviewDelayedRunnable(fragment), delay)
    }
}
