/* Stand-in for the heart-rate SDK's DisplayUtil (ai.dordevik.anuracream, not served): called
 * members only. The screen lights the face while measuring. */
package ai.dordevik.anuracream.utils

import android.app.Activity
import android.view.WindowManager

object DisplayUtil {
    @JvmStatic
    fun setScreenBrightness(activity: Activity, brightness: Float) {
        val lp = activity.window.attributes
        lp.screenBrightness = brightness.coerceIn(0f, 1f)
        activity.window.attributes = lp
    }

    @JvmStatic
    fun resumeScreenBrightness(activity: Activity) {
        val lp = activity.window.attributes
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        activity.window.attributes = lp
    }
}
