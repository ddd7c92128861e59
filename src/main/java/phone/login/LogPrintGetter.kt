/*
 * Returns PhoneLoginHelper.isLogPrint as read at each call, not at construction.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

class LogPrintGetter : () -> Any? {
    override fun invoke(): Boolean = PhoneLoginHelper.isLogPrint
    companion object {
        // 无捕获，共用一个实例
        val instance = LogPrintGetter()
    }
}
