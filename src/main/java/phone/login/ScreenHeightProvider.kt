/*
 * Returns a display height in pixels for the helper's application, or 0 when no application is
 * set.
 */
package phone.login

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.callaren.phonelogin.PhoneLoginHelper

object ScreenHeightProvider {
    operator fun invoke(): Int {
        var dpi = 0
        PhoneLoginHelper.application?.let{
            val windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // From Android R on, the height comes from the current window bounds. Earlier versions
            // read the display's real size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val displayMetrics =  windowManager.currentWindowMetrics
                dpi = displayMetrics.bounds.height()
            } else {
                val display = windowManager.defaultDisplay
                val p = Point()
                display.getRealSize(p)
                dpi = p.y
            }
        }


        return dpi
    }
}
