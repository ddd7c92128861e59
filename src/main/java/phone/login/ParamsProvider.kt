/*
 * Returns PhoneLoginHelper.params.appId as read at each call.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

class ParamsProvider: () -> Any? {
    override fun invoke(): Any? = PhoneLoginHelper.params.appId
    companion object {
        // 无捕获，共用一个实例
        val instance = ParamsProvider()
    }
}
