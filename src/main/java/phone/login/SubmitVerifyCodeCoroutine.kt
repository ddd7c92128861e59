/*
 * Sends the phone number and the entered code to log in, then reports the outcome to the shared
 * login callback. Loading shows before the request and hides after it. Code 200 reports success,
 * closes the login page and finishes the hosting activity; any other code is reported as a failure
 * with its code and info; no result is reported as a network error.
 */
package phone.login

import app.sdk.OneKeyLoginApi
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import phonelogin.ui.PhoneLoginLogger

internal suspend fun submitVerifyCodeCoroutine(
    plVerifyInputFrag: PlVerifyInputFrag, phoneNumber: String, verifyCode: String
) {

    plVerifyInputFrag.showLoading()

    val mLoginRequestBean = OneKeyLoginRequestBean()
    mLoginRequestBean.phoneNumber = phoneNumber
    mLoginRequestBean.verifyCode = verifyCode
    PhoneLoginLogger.logError("PhoneLoginHelper", "submitVerify:${mLoginRequestBean.phoneNumber}")

    // Null when Retrofit is missing or the call throws, which leads to the net_err report below.
    var result: OneKeyLoginResultBean? = null
    try {
        val onekeyService =
            PhoneLoginHelper.mRetrofit?.create(OneKeyLoginApi::class.java)
        onekeyService?.run {
            result = login(
                appId = PhoneLoginHelper.params.appId,
                appKey = PhoneLoginHelper.params.appKey,
                os = "android",
                bizCode = 8,
                mLoginRequestBean = mLoginRequestBean
            )
        }
    } catch (e: java.lang.Exception) {
        result = null
    }

    PhoneLoginLogger.logError("PhoneLoginHelper", "checkVerifyCode:${result?.message?.code ?: -100}")

    result?.message?.run {
        if (code == 200) {
            PhoneLoginHelper.mPlCallback?.onLoginSuccess("sms_login")
            try {
                // Errors while closing are ignored, and hideLoading still runs afterwards.
                PhoneLoginHelper.closeLoginPage()
                plVerifyInputFrag.requireActivity().finish()
            } catch (e: Exception) {
            }
            return@run
        } else {
            // When the server sent no info, messageInfo.toString() passes the text "null".
            PhoneLoginHelper.mPlCallback?.onLoginFail(
                "sms_login", this.code.toString(), this.messageInfo.toString(), ""
            )
            return@run
        }
    } ?: run {
        PhoneLoginHelper.mPlCallback?.onLoginFail(
            "sms_login", "-1", "-1", "net_err"
        )
    }

    plVerifyInputFrag.hideLoading()

}
