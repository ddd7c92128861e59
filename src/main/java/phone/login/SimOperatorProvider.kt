/*
 * Reads the SIM operator from the application's TelephonyManager.
 */
package phone.login

import android.content.Context
import android.telephony.TelephonyManager
import com.callaren.phonelogin.PhoneLoginHelper

/**
 * Returns the SIM operator via TelephonyManager.getSimOperator; returns "0" if that throws.
 */
object SimOperatorProvider {
    operator fun invoke(): String {
        NetworkStateMonitor.lazyMonitor.value::class.java
        val manager = PhoneLoginHelper.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Any exception from simOperator is swallowed and reported as the string "0".
        return try {
            manager.simOperator
        } catch (e: Exception) {
            "0"
        }
    }
}
