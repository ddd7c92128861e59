/*
 * Turns a ValueAnimator's integer pixel value into ViewPager2 fake drags. On each frame it drags
 * only the change since the previous frame, which it tracks in the shared previousValue.
 */
package com.lib.banner

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

/**
 * 监听动画的执行
 */
class DurationUpdateListener(
    val previousValue: Ref.IntRef,
    val viewPager: ViewPager2,
    val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val currentAnimatedValue = valueAnimator.animatedValue as Int
        // 计算到滑动的偏移则量
        val currentPxToDrag = (currentAnimatedValue - previousValue.element).toFloat()
        try {
            // The drag amount is negated so that a rising value moves toward later pages; if no
            // fake drag is active, the exception cancels the animation.
            viewPager.fakeDragBy(-currentPxToDrag)
            previousValue.element = currentAnimatedValue
        } catch (e: IllegalStateException) {
            animator.cancel()
        }
    }
}
