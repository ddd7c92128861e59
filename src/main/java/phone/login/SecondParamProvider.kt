/*
 * Reads secondParam from PhoneLoginHelper's params afresh on each call, through one shared
 * function instance.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

class SecondParamProvider : () -> Any? {

    override fun invoke(): Any? = PhoneLoginHelper.getParams().secondParam

    companion object {
        @JvmField
        val instance: () -> Any? = SecondParamProvider()
    }
}
