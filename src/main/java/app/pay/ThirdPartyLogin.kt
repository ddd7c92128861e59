/*
 * Performs a third-party login by POSTing the platform type and the URL-encoded code, then reports
 * the outcome to an optional AuthStateMachine. On failure it picks a localized message from the
 * status. On success it fetches user info before calling onSuccess, so the state machine is
 * notified only after that fetch returns.
 */
package app.pay

import android.net.Uri
import app.api.ApiEnvelope
import com.tools.pay.GenericResponseCallback
import com.tools.pay.PayRepository
import com.tools.pay.R
import com.tools.pay.net.Request
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call

object ThirdPartyLogin {
    suspend fun loginThirdParty(platform: Int, code: String, stateMachine: AuthStateMachine?) {
        // Encoding keeps characters such as & or = in the code from breaking the query string.
        val thirdPlatformCode = Uri.encode(code)
        val url =
            Request.baseUrl() + "/api/v1/user/login?type=${platform}&thirdPlatformCode=$thirdPlatformCode"
        val param: Map<String, Any> = emptyMap()
        // The result is hard-cast to ApiEnvelope?, so null passes but any other type throws
        // ClassCastException.
        val apiEnvelop = suspendCancellableCoroutine { continuation ->
            val requestBody = param.toJsonBody()
            val req = okhttp3.Request.Builder()
                .url(url)
                .post(requestBody)
                .build()
            val call: Call = Request.client().newCall(req)
            call.enqueue(
                GenericResponseCallback(continuation)
            )
        } as ApiEnvelope?

        var isSuccess = false
        // A null envelope or status leaves isSuccess false, which counts as failure.
        apiEnvelop?.status?.let {
            isSuccess = it.isSuccess
        }
        if (!isSuccess) {
            // Code 300 with H3016 or H3017 gets its specific message; every other failure, such as
            // code 500, gets the generic login-failure string.
            val errStr = if (apiEnvelop?.status?.code == 300) {
                when (apiEnvelop.status?.message) {
                    "H3016" -> PaySdkHolder.context.getString(R.string.pay_sdk_login_conflict)
                    "H3017" -> PaySdkHolder.context.getString(R.string.pay_sdk_login_both_vip)
                    else -> PaySdkHolder.context.getString(R.string.pay_sdk_login_fail)
                }
            } else {
                PaySdkHolder.context.getString(R.string.pay_sdk_login_fail)
            }
            // A missing code or message is reported as -1 or an empty string.
            stateMachine?.onFailure(apiEnvelop?.status?.code ?: -1, apiEnvelop?.status?.message ?: "", errStr)
            return
        }
        PayRepository.fetchUserInfo()
        stateMachine?.onSuccess()
    }
}
