/*
 * Returns the SIM operator code from TelephonyManager.simOperator, or "0" if that call throws.
 */
package phone.login

import android.content.Context
import android.telephony.TelephonyManager
import com.callaren.phonelogin.PhoneLoginHelper
import phonelogin.ui.NetworkMonitor

class SimOperatorReader : () -> String {

    override fun invoke(): String {
        NetworkMonitor.instance.value
        // The non-null assertion sits outside the try, so a missing application throws here
        // instead of falling back to "0".
        val telephonyManager = PhoneLoginHelper.getApplication()!!
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simOperatorName: String = try {
            telephonyManager.simOperator
        } catch (_: Exception) {
            "0"
        }
        return simOperatorName
    }

    companion object {
        @JvmField
        val instance: () -> String = SimOperatorReader()
    }
}
