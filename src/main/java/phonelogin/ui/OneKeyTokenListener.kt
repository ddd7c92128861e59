/*
 * Receives the gateway SDK's token callbacks for one-key login and routes them to the host
 * callback, to a backend exchange or to the fallback login page. On success, code 600001 marks the
 * authorization page as shown, and code 600000 stores the token and sends it through Retrofit in a
 * coroutine. On failure, code 700000 is a user cancel; other codes are reported and open the
 * fallback page. Both paths share state in PhoneLoginUiConfig: the initialized flag set here
 * decides how a later failure is reported.
 */
package phonelogin.ui

import android.app.Activity
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loginui.PhoneLoginUiConfig
import phone.login.OneKeyLoginRequestAction
import phone.login.TokenFailureHandler
import phone.login.TokenSuccessHandler
import app.sdk.OneKeyLoginApi

class OneKeyTokenListener(private val activity: Activity) : TokenResultListener {
    override fun onTokenSuccess(s: String) {
        val ac  = activity
        PhoneLoginHelper.mLoadDialogCallback
        // The loading dialog is dismissed and then dropped, so a repeat callback finds null and
        // does not dismiss it again.
        PhoneLoginUiConfig.config?.dismiss()
        PhoneLoginUiConfig.config = null
        try {
            val tokenRet = TokenRet.fromJson(s)
            if (("600001" == tokenRet.code)) {
                PhoneLoginHelper.mPlCallback?.onAuthPageOpened()
                PhoneLoginLogger.logInfo("唤起授权页成功：$s")
                // Read by onTokenFailed: while true, errors go to reportError instead of onFailed.
                PhoneLoginUiConfig.initialized = true
            }
            if ("600000" == tokenRet.code) {
                PhoneLoginLogger.logInfo("获取token成功")
                val currentToken = tokenRet.token
                PhoneLoginUiConfig.token = currentToken
                val requestBean = OneKeyLoginRequestBean()
                requestBean.accessToken = currentToken
                // When no Retrofit instance is set, no request is sent, but the token is still
                // stored and the listener still detached.
                PhoneLoginHelper.mRetrofit?.let { retrofit ->
                    val service = retrofit.create(OneKeyLoginApi::class.java)
                    val mainDispatcher = Dispatchers.Main
                    val requestAction = OneKeyLoginRequestAction(service, requestBean)
                    val callbackScope = CallbackScope()
                    callbackScope.action = requestAction
                    callbackScope.success = TokenSuccessHandler(ac)
                    callbackScope.error = TokenFailureHandler(ac)
                    // Any throwable from the request action or the success handler reaches this
                    // handler and is passed to TokenFailureHandler.
                    MainScope().launch(CoroutineExceptionHandler { _, throwable ->
                        callbackScope.error?.invoke(throwable)
                    }) {
                        // If no action is set, null is passed on to the success handler.
                        val response = callbackScope.action?.invoke()
                        // 结果回到主线程处理
                        withContext(mainDispatcher) {
                            callbackScope.success?.invoke(response)
                        }
                    }
                }
                PhoneLoginLogger.logDebug("PhoneLoginHelper", "token received")
                // Detaching only after the 600000 branch keeps the listener attached for the later
                // token callback that follows 600001.
                PhoneLoginUiConfig.authHelper?.setAuthListener(null)
            }
        } catch (e: Exception) {
            PhoneLoginLogger.logError(
                "PhoneLoginHelper",
                "onTokenSuccess catch Exception" + e.message
            )
            e.printStackTrace()
            // A JSON parse failure or any other exception falls back to the login page with mode
            // 4.
            PlNoteLoginActivity.startLogin(ac, 4)
        }
    }

    override fun onTokenFailed(s: String) {
        PhoneLoginLogger.logError("PhoneLoginHelper", "onTokenFailed：$s")
        val ac  = activity
        PhoneLoginHelper.mLoadDialogCallback
        PhoneLoginUiConfig.config?.dismiss()
        PhoneLoginUiConfig.config = null
        PhoneLoginUiConfig.authHelper?.hideLoginLoading()
        try {
            val tokenRet = TokenRet.fromJson(s)
            // If fromJson returns null, the code is null, so this goes to the else branch and
            // reports "-2" with an empty message.
            if (("700000" == tokenRet?.code)) {
                PhoneLoginHelper.mPlCallback?.onCancel("one_key_login")
            } else {
                if (PhoneLoginUiConfig.initialized) {
                    PhoneLoginHelper.mPlCallback?.reportError(
                        "one_key_login",
                        tokenRet?.code ?: "-2",
                        tokenRet?.code ?: "-2",
                        tokenRet?.msg ?: ""
                    )
                } else { // 授权页未唤起
                    PhoneLoginHelper.mPlCallback?.onFailed(
                        tokenRet?.code ?: "-2",
                        tokenRet?.msg ?: ""
                    )
                }
                // Every failure other than a cancel ends on the fallback login page.
                PlNoteLoginActivity.startLogin(ac, 4)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PhoneLoginLogger.logError(
                "PhoneLoginHelper",
                "onTokenFailed catch Exception：" + e.message
            )
            PlNoteLoginActivity.startLogin(ac, 4)
        }
        // These cleanup steps run after every outcome, including cancel and caught exceptions, so
        // the next attempt starts with the flag cleared and no listener attached.
        PhoneLoginUiConfig.initialized = false
        PhoneLoginUiConfig.authHelper?.quitLoginPage()
        PhoneLoginUiConfig.authHelper?.setAuthListener(null)
    }
}
