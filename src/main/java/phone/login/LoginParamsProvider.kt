/*
 * Exposes the extra key-value map from PhoneLoginHelper.params.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

/**
 * Provides PhoneLoginHelper.params.extra.
 */
object LoginParamsProvider {
    operator fun invoke(): Map<String, String> = PhoneLoginHelper.params.extra
}
