/*
 * Shows a non-cancelable, wrap-content dialog whose tinted loading icon spins while the dialog is
 * started. Each start re-arms a 30-second timeout on the shared main handler that dismisses the
 * dialog. Stopping cancels both the animation and the timeout, so a dialog hidden early leaves no
 * dismiss pending.
 */
package app.pay

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.tools.pay.R

class LoadingDialog(context: Context) : BaseDialog(context) {

    private val rotateAnimator: ObjectAnimator?
    private val timeoutRunnable = Runnable {
        dismiss()
    }

    init {
        // 创建ImageView作为加载图标
        val progressBar = ImageView(context).apply {
            setImageResource(R.drawable.pay_sdk_loading)
            setColorFilter(ContextCompat.getColor(context, R.color.pay_color_primary))
        }
        setContentView(progressBar)

        // 创建旋转动画
        rotateAnimator = ObjectAnimator.ofFloat(progressBar, View.ROTATION, 0f, 360f).apply {
            duration = 2000 // 动画持续时间，单位毫秒
            interpolator = LinearInterpolator() // 线性插值器
            repeatMode = ValueAnimator.RESTART // 动画重启
            repeatCount = ValueAnimator.INFINITE // 无限循环
        }

        window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // An empty ColorDrawable is transparent, so only the icon shows, without the default
            // dialog frame.
            setBackgroundDrawable(ColorDrawable())
            // Zero turns off the window's enter and exit animations.
            setWindowAnimations(0)
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        rotateAnimator?.start() // 开始动画
        MainHandler.handler.apply {
            // Removing first keeps repeated starts from stacking timeouts; only the latest 30 s
            // countdown remains.
            removeCallbacks(timeoutRunnable)
            postDelayed(timeoutRunnable, 30 * 1000L)
        }
    }

    override fun onStop() {
        super.onStop()
        rotateAnimator?.cancel()
        MainHandler.handler.removeCallbacks(timeoutRunnable)
    }
}
