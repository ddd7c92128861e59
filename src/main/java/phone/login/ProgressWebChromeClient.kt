/*
 * Drives the activity helper's progress bar from WebView load progress. Ordinary updates ease the
 * bar to the new value over 300 ms. Reaching 100 while isAnimating is false fades the bar out over
 * 1500 ms, with ProgressHideListener receiving the fade's events. Nothing happens while
 * activity.helper is null.
 */
package phone.login

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class ProgressWebChromeClient(
    private val activity: PhoneLoginWebClientActivity
): WebChromeClient() {
    override fun onProgressChanged(webView: WebView?, progress: Int) {
        super.onProgressChanged(webView, progress)
        activity.helper?.let { h ->
            val progressBar = h.progressBar
            val currentProgress = progressBar.progress
            val targetProgress = progress

            // A second report of 100 that arrives while isAnimating is true goes to the else
            // branch and animates progress instead of starting another fade.
            if (targetProgress >= 100 && !h.isAnimating) {
                // 完成动画
                h.isAnimating = true
                // 取消过渡
                progressBar.progress = targetProgress

                // 使用当前显示的进度而不是目标进度
                val displayProgress = progressBar.progress

                // 立即设置到当前显示进度，然后开始隐藏动画
                ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f).apply {
                    duration = 1500
                    interpolator = DecelerateInterpolator()

                    // 添加进度更新监听器，确保在动画过程中进度保持显示
                    addUpdateListener {
                        progressBar.progress = displayProgress
                    }

                    addListener(ProgressHideListener(h))
                }.start()
            } else {
                // 普通进度动画
                ObjectAnimator.ofInt(progressBar, "progress", currentProgress, targetProgress).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                    addListener(ClearAnimationListener(h))
                }.start()
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String) {
        super.onReceivedTitle(view, title)
    }
}
