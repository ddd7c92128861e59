/*
 * Reads the build characteristics system property through reflection and loads string resources
 * through the application.
 */
package phonelogin.ui

import android.content.Context
import com.callaren.phonelogin.PhoneLoginHelper

object SystemUtils {

    fun getBuildCharacteristics(context: Context): String {
        try {
            val c = context.classLoader.loadClass("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java)
            // SystemProperties.get is static, so the receiver passed to invoke is ignored;
            // failures other than IllegalArgumentException fall through to an empty string.
            return get.invoke(c, "ro.build.characteristics") as String
        } catch (iae: IllegalArgumentException) {
            throw iae
        } catch (e: Exception) {
        }
        return ""
    }

    fun getResString(resId: Int): String {
        return PhoneLoginHelper.application?.getString(resId) ?: ""
    }

}
