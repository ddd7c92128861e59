/*
 * Reads fifthParam from PhoneLoginHelper's params afresh on each call, through one shared function
 * instance.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

class FifthParamProvider : () -> Any? {

    override fun invoke(): Any? = PhoneLoginHelper.getParams().fifthParam

    companion object {
        @JvmField
        val instance: () -> Any? = FifthParamProvider()
    }
}
