/*
 * A FrameLayout overlay that plays a looping Lottie guide animation with a title and description,
 * and hides itself when the back icon or the switch-page text is tapped. show() fills in the views
 * and then reveals the overlay. pendingTask hides it when run, and detaching from the window
 * removes any queued pendingTask.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telrifen.cjsbds.databinding.LayoutCameraLottiePageBinding
import com.telrifen.cjsbds.ixrozo.scranner.GuideDialogBean

class CameraLottieShowLayout(
    context: Context,
    attr: AttributeSet?,
) : FrameLayout(context, attr) {

    /**
     * Declared before init, so the binding is already set when init attaches the listeners.
     */
    val binding = LayoutCameraLottiePageBinding.inflate(LayoutInflater.from(context), this)

    init {
        // the back icon and the text share one listener
        val closeListener = View.OnClickListener {
            visibility = View.GONE
        }
        binding.ivBack.setOnClickListener(closeListener)
        binding.tvSwitchPage.setOnClickListener(closeListener)
    }

    /**
     * Shows the first-run guide: its animation from assets, title and description.
     */
    fun show(data: GuideDialogBean) {
        binding.lottieView.setAnimation(data.lottieFileName)
        binding.lottieView.repeatCount = com.airbnb.lottie.LottieDrawable.INFINITE
        binding.tvTitle.setText(data.titleResId)
        binding.tvDesc.setText(data.descResId)
        // The view is made visible before playAnimation starts, and the animation then loops
        // without end.
        visibility = View.VISIBLE
        binding.lottieView.playAnimation()
    }

    /**
     * This is kept as one instance so that removeCallbacks in onDetachedFromWindow can find and
     * cancel it.
     */
    val pendingTask = Runnable {
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(pendingTask)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
