/*
 * Reads firstParam from PhoneLoginHelper's params afresh on each call, through one shared function
 * instance.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

class FirstParamProvider : () -> Any? {

    override fun invoke(): Any? = PhoneLoginHelper.getParams().firstParam

    companion object {
        @JvmField
        val instance: () -> Any? = FirstParamProvider()
    }
}
