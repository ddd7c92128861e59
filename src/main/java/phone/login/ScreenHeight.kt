/*
 * Reports the full screen height in pixels from the application's WindowManager, or 0 when no
 * application is available.
 */
package phone.login

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.callaren.phonelogin.PhoneLoginHelper

class ScreenHeight : () -> Int {

    override fun invoke(): Int {
        var height = 0
        val context: Context? = PhoneLoginHelper.getApplication()
        if (context != null) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Both branches include system bars: R and later use the current window bounds, and
            // older versions use the display's real size rather than its usable size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = windowManager.currentWindowMetrics
                height = windowMetrics.bounds.height()
            } else {
                val display = windowManager.defaultDisplay
                val point = Point()
                display.getRealSize(point)
                height = point.y
            }
        }
        return height
    }

    companion object {
        @JvmField
        val instance: () -> Int = ScreenHeight()
    }
}
