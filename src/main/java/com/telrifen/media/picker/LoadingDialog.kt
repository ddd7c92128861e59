/*
 * Shows a transparent, undimmed loading dialog whose indicator animates only while the dialog is
 * attached to a window. Each show schedules an automatic dismiss after 30 seconds, and dismiss
 * cancels that pending runnable. Because of this, a dialog closed early is not cut short by a
 * stale timeout when it is shown again.
 */
package com.telrifen.media.picker

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrifen.cjsbds.base.ui.BaseDialog
import databinding.LoadingDialogBinding

class LoadingDialog(context: FragmentActivity) : BaseDialog(context) {

    private val viewBinding: LoadingDialogBinding by lazy(LoadingDialogViewBinding(this))
    private val handler by lazy(LoadingDialogHandler)
    private val loadingAnim by lazy(LoadingDialogLoadingAnim(context))

    // Closes the dialog if it is still showing after the timeout
    private val dismissRunnable = Runnable { dismiss() }

    init {
        setContentView(viewBinding.root)

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, hence the version check; the layout
        // flag lets content draw behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.dimAmount = 0.0f
    }

    override fun dismiss() {
        super.dismiss()
        handler.removeCallbacks(dismissRunnable)
    }

    /**
     * Starting the animation here and clearing it on detach ties it to the window's lifetime.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewBinding.loadingPre.startAnimation(loadingAnim)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewBinding.loadingPre.clearAnimation()
    }

    override fun show() {
        super.show()
        handler.postDelayed(dismissRunnable, 30 * 1000L)
    }
}
