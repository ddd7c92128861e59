/*
 * Converts dp to whole pixels, rounding to the nearest pixel. Screen density is read on the first
 * call and cached after that.
 */
package app.util

import android.content.Context

internal object DensityUtil {
    private var density = 0f

    @JvmStatic
    fun dpToPx(context: Context, dpValue: Float): Int {
        // Zero and negative inputs return 0 without reading the density.
        if (dpValue <= 0f) {
            return 0
        }
        if (density == 0f) {
            val metrics = context.resources.displayMetrics
            density = metrics.density
        }
        // For example, with a density of 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        return (dpValue * density + 0.5f).toInt()
    }
}
