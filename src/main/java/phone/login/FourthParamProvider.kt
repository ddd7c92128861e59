/*
 * Reads fourthParam from PhoneLoginHelper's params afresh on each call, through one shared
 * function instance.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

class FourthParamProvider : () -> Any? {

    override fun invoke(): Any? = PhoneLoginHelper.getParams().fourthParam

    companion object {
        @JvmField
        val instance: () -> Any? = FourthParamProvider()
    }
}
