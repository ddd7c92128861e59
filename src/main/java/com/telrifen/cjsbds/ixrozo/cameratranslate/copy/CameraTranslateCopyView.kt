/*
 * Builds the copy page from the binding: it shows both texts from CameraTranslateCopyDataManager,
 * copies one text to the clipboard per button with a toast, and closes on back. A task posted
 * after layout stores the drag limits. Touches on resourceSliderTarget move resourceCard by
 * setting its top margin within those limits, and pad the bottom of incTranscriptionViewOne by the
 * gap from the card's top to touchBar's bottom.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.copy

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.CameraTranslateCopyLayoutBinding
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.utils.setOnViewClickListener
import com.talmevan.kitcommon.utils.showToast
import com.telrifen.cjsbds.ixrozo.utils.ClipboardUtils

class CameraTranslateCopyView : ActivityView() {
    /**
     * Set in inflateBinding, and every later access is null-safe, so nothing here acts before
     * inflation.
     */
    private var binding: CameraTranslateCopyLayoutBinding? = null
    /**
     * The finger's raw screen Y and the card's top at ACTION_DOWN; each move is measured from
     * these.
     */
    private var touchStartY = 0f
    private var startTop = 0
    /**
     * Both stay 0 until the posted task runs, so an early drag clamps the card to a top margin of
     * 0.
     */
    private var minTopMargin = 0
    private var maxTopMargin = 0

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return CameraTranslateCopyLayoutBinding.inflate(inflater).also { binding = it }
    }
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        binding?.back?.let {
            it.setOnViewClickListener {
                activity.finish()
            }
        }

        binding?.translateResourceText?.text = CameraTranslateCopyDataManager.originalText
        binding?.translateLanguageText?.text = CameraTranslateCopyDataManager.translatedText
        binding?.translationCopyLanguage?.setOnViewClickListener {
            ClipboardUtils.copyToClipboard(it.context, CameraTranslateCopyDataManager.originalText)
            showToast(R.string.album_copy_success)
        }
        binding?.translationCopyResource?.setOnViewClickListener {
            ClipboardUtils.copyToClipboard(it.context, CameraTranslateCopyDataManager.translatedText)
            showToast(R.string.album_copy_success)
        }

        binding?.let { viewBinding ->
            // Drag limits for the card, measured once the layout is done
            viewBinding.translationCopyLanguage.post {
                // The card can't go above the bottom edge of the copy button, and it can't come
                // within one button height of touchBar's bottom.
                minTopMargin = viewBinding.translationCopyLanguage.bottom
                maxTopMargin = viewBinding.touchBar.bottom - viewBinding.translationCopyLanguage.height
            }
        }
        binding?.resourceSliderTarget?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    // Returning true claims the gesture so this view keeps receiving the move
                    // events.
                    MotionEvent.ACTION_DOWN -> {
                        touchStartY = event.rawY
                        startTop = binding?.resourceCard?.top ?: 0
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // rawY keeps the offset in screen space while the card itself moves.
                        // Example: startTop 200 and a 50 px drag give 250, which stays 250 with
                        // limits 120..600.
                        val deltaY = event.rawY - touchStartY
                        var newTop = (startTop + deltaY).toInt()
                        if (newTop < minTopMargin) {
                            newTop = minTopMargin
                        } else if (newTop > maxTopMargin) {
                            newTop = maxTopMargin
                        }

                        binding?.resourceCard?.let { card ->
                            val params = card.layoutParams
                            if (params is ConstraintLayout.LayoutParams) {
                                params.topMargin = newTop
                                card.layoutParams = params
                            }
                        }

                        val headerHeight = binding?.touchBar?.bottom ?: 0

                        // Example: with touchBar's bottom at 800 and newTop 250, the padding is
                        // 550; dragging the card lower shrinks it.
                        val paddingBottom = headerHeight - newTop

                        binding?.incTranscriptionViewOne?.let { scrollView ->
                            if (scrollView.layoutParams is ConstraintLayout.LayoutParams) {
                                scrollView.setPadding(0, 0, 0, paddingBottom)
                            }
                        }
                        return true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        return true
                    }
                }
                return false
            }
        })
    }
}
