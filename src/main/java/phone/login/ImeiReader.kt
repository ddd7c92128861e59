/*
 * Returns the IMEI from a reflective getImei call on TelephonyManager, only below Android Q; on Q
 * and later, or if any step throws, it returns an empty string.
 */
package phone.login

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.callaren.phonelogin.PhoneLoginHelper

class ImeiReader : () -> String {

    override fun invoke(): String {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val telephonyManager = PhoneLoginHelper.getApplication()!!
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // The lookup fails where getImei is absent, and the call can throw without
                // phone-state permission or return null; every such case ends in the catch.
                val getImeiMethod =
                    telephonyManager.javaClass.getMethod("getImei")
                return getImeiMethod.invoke(telephonyManager) as String
            }
        } catch (_: Exception) {
        }
        return ""
    }

    companion object {
        @JvmField
        val instance: () -> String = ImeiReader()
    }
}
