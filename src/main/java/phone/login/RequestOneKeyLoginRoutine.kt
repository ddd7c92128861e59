/*
 * Sends the one-key login request, taking the app id and key from PhoneLoginHelper.params at call
 * time.
 */
package phone.login

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyApi
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean

/**
 * One-key-login network call routine.
 */
class RequestOneKeyLoginRoutine(
    private val api: OneKeyApi,
    private val bean: OneKeyLoginRequestBean,
) {
    suspend operator fun invoke(): OneKeyLoginResultBean {
        val appId = PhoneLoginHelper.params.appId
        val appKey = PhoneLoginHelper.params.appKey
        // Any error thrown by api.login is passed straight to the caller, which must catch it.
        return api.login(appId, appKey, "android", 7, bean)
    }
}
