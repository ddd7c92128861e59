/*
 * Returns PhoneLoginHelper.isLogPrint() on each call rather than caching it, through one shared
 * function instance.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

class LogPrintEnabled : () -> Boolean {

    override fun invoke(): Boolean = PhoneLoginHelper.isLogPrint()

    companion object {
        @JvmField
        val instance: () -> Boolean = LogPrintEnabled()
    }
}
