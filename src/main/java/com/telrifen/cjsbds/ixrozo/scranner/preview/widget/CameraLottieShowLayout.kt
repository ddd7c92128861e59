package com.telrifen.cjsbds.ixrozo.scranner.preview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telrifen.cjsbds.databinding.LayoutCameraLottiePageBinding

class CameraLottieShowLayout(
    context: Context,
    attr: AttributeSet?,
) : FrameLayout(context, attr) {

    /**
     * The two-argument inflate adds the layout's views directly to this frame.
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
     * Declared after init, so init must not use it: it is still null while init runs.
     */
    val pendingTask = Runnable {
        visibility = View.GONE
    }

    /**
     * Drops any pending run of the hide task posted through this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(pendingTask)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
