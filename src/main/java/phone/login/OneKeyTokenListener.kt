/*
 * Receives token results from the gateway auth SDK for one Activity. On 600001, onTokenSuccess
 * marks the authorization page as shown. On 600000, it stores the token and passes it to
 * OneKeyLoginHelper.oneKeyLogin. onTokenFailed reports the failure, falls back to
 * PlNoteLoginActivity, and tears down the page and listener. The two methods share
 * OneKeyLoginHelper.initialized: it is set on 600001, cleared on failure, and decides whether
 * onTokenFailed calls onLoginFail.
 */
package phone.login

import android.app.Activity
import com.callaren.phonelogin.OneKeyLoginHelper
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyApi
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

class OneKeyTokenListener(private val activity: Activity) : TokenResultListener {
    // 获取token失败，回调onTokenFailed方法
    override fun onTokenFailed(s: String) {
        LoginLog.error("PhoneLoginHelper", "onTokenFailed：$s")
        // 隐藏登录 Loading
        OneKeyLoginHelper.authHelper?.hideLoginLoading()
        try {
            val tokenRet = TokenRet.fromJson(s)
            // 返回码不是 "700000" 时才回调并拉起其他登录页面
            if ("700000" != tokenRet?.code) {
                if (OneKeyLoginHelper.initialized) {
                    PhoneLoginHelper.mPlCallback?.onLoginFail("one_key_login", tokenRet?.code ?: "-2", tokenRet?.code ?: "-2", tokenRet?.msg ?: "")
                }
                // 拉起其他登录页面
                if (!PhoneLoginHelper.isHideOneKeyUI) {
                    PlNoteLoginActivity.launch(activity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LoginLog.error("PhoneLoginHelper", "onTokenFailed catch Exception：${e.message}")
            if (!PhoneLoginHelper.isHideOneKeyUI) {
                PlNoteLoginActivity.launch(activity)
            }
        }

        // This runs after every failure path, including the caught exception, so the page is
        // closed and the listener detached. Clearing initialized stops a later failure from
        // calling onLoginFail until 600001 sets it again.
        OneKeyLoginHelper.initialized = false
        OneKeyLoginHelper.authHelper?.quitLoginPage()
        OneKeyLoginHelper.authHelper?.setAuthListener(null)
    }

    // 获取token成功，回调onTokenSuccess方法
    override fun onTokenSuccess(s: String) {
        try {
            val tokenRet = TokenRet.fromJson(s)
            LoginLog.debug("PhoneLoginHelper", "tokenRet ${tokenRet.msg} ${tokenRet.code}")

            if ("600001" == tokenRet.code) {
                LoginLog.info("唤起授权页成功：$s")
                OneKeyLoginHelper.initialized = true
            }
            if ("600000" == tokenRet.code) {
                // 获取token成功

                LoginLog.info("获取token成功")
                OneKeyLoginHelper.phoneAuthToken = tokenRet.token
                val params = OneKeyLoginRequestBean().also { it.accessToken = OneKeyLoginHelper.phoneAuthToken }
                val api = PhoneLoginHelper.mRetrofit?.create(OneKeyApi::class.java)
                // When mRetrofit is null, no login request is sent, yet the listener is still
                // removed below.
                if (api != null) {
                    OneKeyLoginHelper.oneKeyLogin(activity, api, params)
                }
                LoginLog.debug("PhoneLoginHelper", "token length = ${OneKeyLoginHelper.phoneAuthToken?.length ?: 0}")
                OneKeyLoginHelper.authHelper?.setAuthListener(null)
            }
        } catch (e: Exception) {
            LoginLog.error("PhoneLoginHelper", "onTokenSuccess catch Exception ${e.message}")
            e.printStackTrace()
            if (!PhoneLoginHelper.isHideOneKeyUI) {
                PlNoteLoginActivity.launch(activity)
            }
        }
    }

}
