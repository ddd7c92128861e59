/*
 * Shows a transparent, undimmed full-screen dialog that spins an image while it is attached to a
 * window. The constructor sets the content and window look once. The rotation starts in
 * onAttachedToWindow and is cleared in onDetachedFromWindow, so it runs only while the dialog is
 * shown. Both showSafely and dismiss swallow exceptions.
 */
package com.telrifen.cjsbds.identify.picker

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.AiFragmentLoadingBinding
import com.telrifen.cjsbds.identify.base.ui.AIDialog

class LoadingDialog(context: Context) : AIDialog(context) {

    private val viewBinding by lazy { AiFragmentLoadingBinding.inflate(layoutInflater) }
    private val handler by lazy { Handler() }

    /**
     * The dialog loads this animation once and reuses it; the linear interpolator keeps the
     * repeating rotation at an even speed.
     */
    private val loadingAnim by lazy {
        AnimationUtils.loadAnimation(context, R.anim.ai_rotate_scale_infinity)
            .apply { interpolator = LinearInterpolator() }
    }

    private val dismissTask: Runnable

    init {
        setContentView(viewBinding.root)
        // The layout extends under a light status bar, and together with the transparent
        // background and zero dim the screen behind stays fully visible.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.dimAmount = 0.0f
        dismissTask = Runnable { dismiss() }
    }

     fun showSafely() {
        try {
            show()
        } catch (ignored: Exception) {
        }
    }

    override fun dismiss() {
        try {
            handler.removeCallbacks(dismissTask)
            if (context is Activity) {
               // The framework dismiss is skipped for a finishing or destroyed Activity, since its
               // window may already be gone.
               if ((context as Activity).isFinishing || (context as Activity).isDestroyed) {
                    return
                }
            }
            super.dismiss()
        } catch (ignored: Exception) {
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewBinding.image.startAnimation(loadingAnim)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewBinding.image.clearAnimation()
    }
}
