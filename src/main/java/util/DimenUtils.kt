/*
 * Converts dp to whole pixels with the system display density, rounded.
 */
package util

import android.content.res.Resources

object DimenUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}
