/*
 * Reports the screen width in pixels from the application's window manager, and returns 0 when the
 * helper has no application context.
 */
package phone.login

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.callaren.phonelogin.PhoneLoginHelper

object ScreenWidthProvider : () -> Int {
    override fun invoke(): Int {
        val context = PhoneLoginHelper.application
        return if (context != null) {
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // API 30 and later read the current window metrics bounds; older versions fall back to
            // the display's real size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                manager.currentWindowMetrics.bounds.width()
            } else {
                val display = manager.defaultDisplay
                val point = Point()
                display.getRealSize(point)
                point.x
            }
        } else {
            0
        }
    }
}
