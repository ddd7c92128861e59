/*
 * Sends a phone number and verification code to OneKeyApi.login between showLoading and
 * hideLoading, then reports through PhoneLoginHelper.mPlCallback. It calls onSuccess on code 200,
 * onResult with the server code for any other code, and onResult with net_err when no code came
 * back.
 */
package phone.login

import com.callaren.phonelogin.OneKeyLoginHelper
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyApi
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

suspend fun submitVerifyCode(
    fragment: PlVerifyInputFrag,
    phone: String,
    code: String
) {
    fragment.showLoading()

    val params = OneKeyLoginRequestBean()
    params.phoneNumber = phone
    params.verifyCode = code
    LoginLog.error("PhoneLoginHelper", "submitVerify:${params.phoneNumber} -- ***")

    var result: OneKeyLoginResultBean? = null
    // An exception or a null mRetrofit leaves result null, so control reaches the net_err branch
    // instead of throwing.
    try {
        result = PhoneLoginHelper.mRetrofit?.create(OneKeyApi::class.java)?.login(
            appId = PhoneLoginHelper.params.appId,
            aId = PhoneLoginHelper.params.aId,
            clientType = "android",
            editionSuffix = 8,
            loginRequestBean = params
        )
    } catch (e: Exception) {}
    LoginLog.error("PhoneLoginHelper", "checkVerifyCode:${result?.message?.code ?: -100}")

    result?.message?.code?.let { code ->
        if (code == 200) {
            PhoneLoginHelper.mPlCallback?.apply {
                onSuccess("sms_login")
            }
            // Errors here are ignored so hideLoading still runs; one example is requireActivity
            // throwing when the fragment is no longer attached.
            try {
                OneKeyLoginHelper.authHelper?.quitLoginPage()
                fragment.requireActivity().finish()
            } catch (e: Exception) { }
        } else {
            PhoneLoginHelper.mPlCallback?.apply {
                onResult("sms_login", code.toString(), result?.message?.messageInfo.toString(), "")
            }
        }
    } ?: run {
        PhoneLoginHelper.mPlCallback?.apply {
            onResult("sms_login", "-1", "-1", "net_err")
        }
    }
    fragment.hideLoading()
}
