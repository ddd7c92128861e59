/*
 * Tracks the take-photo animation through isAnimating on the fragment view. When the animation
 * ends and isCanceled is not set, it hides and collapses the animated image and restores the
 * preview.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.animation.Animator
import com.telrifen.cjsbds.databinding.FragmentCameraPreviewLayoutBinding

internal class TakePhotoAnimatorListener(private val fragmentView: CameraPreviewFragmentView, private val binding: FragmentCameraPreviewLayoutBinding) :
    Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragmentView.isAnimating = false
        // When isCanceled is set, isAnimating is still cleared, but the image keeps its state and
        // restorePreviewState is skipped.
        if (!fragmentView.isCanceled) {
            binding.ivAnimImg.alpha = 0f
            fragmentView.binding?.ivAnimImg?.run {
                translationX = 0f
                translationY = 0f
                // Width and height of 0 collapse the image. Reassigning layoutParams is what
                // applies the change, because editing the fields alone does not request a new
                // layout.
                layoutParams.apply {
                    width = 0
                    height = 0
                }.also {
                    layoutParams = it
                }
            }
            fragmentView.restorePreviewState(true)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        fragmentView.isAnimating = true
    }
}
