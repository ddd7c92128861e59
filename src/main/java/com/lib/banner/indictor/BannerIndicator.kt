package com.lib.banner.indictor

import android.content.Context
import android.util.AttributeSet

/** Banner dots that wait for an automatic slide to end before they move. */
open class BannerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBannerIndicator(context, attrs) {

    private var slowSlide = false

    fun setSlowSlide(slow: Boolean) {
        slowSlide = slow
        if (!slow) updateIndicator()
    }
}
