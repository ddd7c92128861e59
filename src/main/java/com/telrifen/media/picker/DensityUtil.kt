package com.telrifen.media.picker

import android.content.Context

object DensityUtil {
    // Screen density, read from the context on first use
    @JvmField
    var density = 0f

    @JvmStatic
    fun dpToPx(context: Context, dpValue: Float): Int {
        if (dpValue <= 0) {
            return 0
        }
        if (density == 0f) {
            density = context.resources.displayMetrics.density
        }
        // Adding 0.5 rounds to nearest: 10dp at density 2.625 gives 26.75, so 26.
        return (dpValue * density + 0.5f).toInt()
    }
}
