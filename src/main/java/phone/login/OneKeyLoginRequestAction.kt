/*
 * Wraps one suspend call to the API's login endpoint, sending the app ID and authorization from
 * the shared helper params together with the caller's request.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import app.sdk.OneKeyLoginApi

internal class OneKeyLoginRequestAction(
    private val api: OneKeyLoginApi,
    private val request: OneKeyLoginRequestBean
) {
    suspend operator fun invoke(): OneKeyLoginResultBean {
        // The platform string and the literal 7 are passed unchanged on every call.
        return api.login(
            PhoneLoginHelper.params.appId,
            PhoneLoginHelper.params.authorization,
            "android",
            7,
            request
        )
    }
}
