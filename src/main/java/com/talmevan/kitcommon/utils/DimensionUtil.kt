package com.talmevan.kitcommon.utils

import android.content.res.Resources

/** dp to pixel conversion with the display density. Int in, Int out (rounded); Float in, Float out. */
object DimensionUtil {

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Int): Int = Math.round(dp * density)

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * density

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun dp2pxInt(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun px2dp(px: Int): Int = Math.round(px / density)
}
