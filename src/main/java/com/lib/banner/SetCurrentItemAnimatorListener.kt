/*
 * Brackets the banner animation with a ViewPager2 fake drag. Start resets the shared offset,
 * switches a BannerIndicator to slow slide and begins the drag. End and cancel both clear the
 * pager's animator tag, restore the indicator and end any active drag.
 */
package com.lib.banner

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2
import com.base.subscribe.R
import com.lib.banner.indictor.BannerIndicator
import kotlin.jvm.internal.Ref

/**
 * 监听动画的开启和结束
 */
class SetCurrentItemAnimatorListener(
    val previousValue: Ref.IntRef,
    val driver: BannerDriver,
    val viewPager: ViewPager2
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Clearing the tag stops the next advance from cancelling an animator that has already
        // finished.
        viewPager.setTag(R.id.banner_driver_adapter_animator, null)
        (driver.indicator as? BannerIndicator)?.setSlowSlide(false)
        try {
            if (viewPager.isFakeDragging) viewPager.endFakeDrag()
        } catch (e: IllegalStateException) {
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        viewPager.setTag(R.id.banner_driver_adapter_animator, null)
        (driver.indicator as? BannerIndicator)?.setSlowSlide(false)
        try {
            if (viewPager.isFakeDragging) viewPager.endFakeDrag()
        } catch (e: IllegalStateException) {
        }
    }

    override fun onAnimationStart(animation: Animator) {
        // Resets the offset so the first frame's delta is measured from 0.
        previousValue.element = 0
        (driver.indicator as? BannerIndicator)?.setSlowSlide(true)
        try {
            viewPager.beginFakeDrag()
        } catch (e: IllegalStateException) {
            // If the drag cannot begin, cancelling stops further update frames, and
            // onAnimationCancel then cleans up.
            animation.cancel()
        }
    }
}
