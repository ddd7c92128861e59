/*
 * Converts dp to pixels using a screen density cached on first use, and reports the default
 * display's width in pixels.
 */
package com.ixrozo.pay.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object UiUtils {
    @JvmField
    var density = 0F

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        // Non-positive dp returns 0. Otherwise adding 0.5 before truncating rounds to nearest:
        // 10dp at density 2.625 gives 26.75, so 26.
        return if (dp <= 0) 0 else {
            // Zero marks the density as not yet read.
            if (density == 0f) {
                density = context.resources.displayMetrics.density
            }
            (dp * density + 0.5F).toInt()
        }
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            metrics
        )
        return metrics.widthPixels
    }


}
