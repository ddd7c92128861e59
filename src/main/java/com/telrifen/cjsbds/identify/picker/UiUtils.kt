/*
 * Converts dp to whole pixels, caching the display density on first use.
 */
package com.telrifen.cjsbds.identify.picker

import android.content.Context

internal abstract class UiUtils {
    companion object {
        private var density = 0f

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            if (dp <= 0f) {
                return 0
            }
            if (density == 0f) {
                density = context.resources.displayMetrics.density
            }
            // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
            return (dp * density + 0.5f).toInt()
        }
    }
}
