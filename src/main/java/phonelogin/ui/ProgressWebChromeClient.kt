/*
 * Drives the host's progress bar from load progress, using holder.isAnimating to pick a mode.
 * Below 100, or while a fade is flagged, the bar animates to the new value over 300 ms. The first
 * 100 sets the bar full and fades its alpha out over 1500 ms. LoginWebViewClient restores the
 * alpha at the next page start.
 */
package phonelogin.ui

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class ProgressWebChromeClient(private val activity: PhoneLoginWebClientActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        activity.pageHelper?.let { holder ->
            holder.progressBar?.let { progressBar ->
                val startProgress = progressBar.progress
                // For example, 60 animates the bar; 100 with the flag clear takes the fade branch,
                // while a repeated 100 during the fade only animates progress.
                if (newProgress < 100 || holder.isAnimating) {
                    // 进度更新动画
                    ObjectAnimator.ofInt(progressBar, "progress", startProgress, newProgress).apply {
                        duration = 300
                        interpolator = DecelerateInterpolator()
                        addListener(ProgressAnimEndListener(holder))
                        start()
                    }
                } else {
                    // The flag is set before the fade starts, so a repeated 100 cannot start a
                    // second fade.
                    holder.isAnimating = true
                    // 进度完成，设置满进度
                    progressBar.progress = newProgress
                    val currentProgress = progressBar.progress
                    // 隐藏进度条动画
                    ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f).apply {
                        addUpdateListener(ProgressUpdateListener(holder, currentProgress))
                        addListener(ProgressResetListener(holder))
                        duration = 1500
                        interpolator = DecelerateInterpolator()
                        start()
                    }
                }
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String) {
        super.onReceivedTitle(view, title)
    }
}
