/*
 * Reads the shared helper params' extra info afresh on every invocation.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

object ParamsValueProvider : () -> Any? {
    override fun invoke(): Any? = PhoneLoginHelper.params.extraInfo
}
