/*
 * Holds process-wide one-key login state and drives two flows. oneKeyLogin puts request, result
 * and error handlers into a CallbackHolder and runs LoginCoroutine on the main dispatcher.
 * accelerateOneKeyLogin reads the stored tokenJson and starts AccelerateLoginPageRoutine on the IO
 * dispatcher, after which it stays blocked until preGotNumStatus is reset elsewhere. The shared
 * fields loggedIn, preGotNumStatus and tokenJson decide whether acceleration runs, so they must be
 * set before it is called.
 */
package com.callaren.phonelogin

import android.app.Activity
import android.text.TextUtils

import com.callaren.phonelogin.data.OneKeyApi
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginUIParam
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.model.TokenRet

import phone.login.AccelerateLoginPageRoutine
import phone.login.CallbackHolder
import phone.login.CoroutineErrorHandler
import phone.login.EnvCheckListener
import phone.login.LoginCoroutine
import phone.login.LoginLog
import phone.login.NetErrorHandler
import phone.login.OneKeyLoginPage
import phone.login.OneKeyLoginResultHandler
import phone.login.OneKeyLoginStyle
import phone.login.RequestOneKeyLoginRoutine
import phone.login.getString

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 一键登录
 */
object OneKeyLoginHelper {

    /**
     * Values of preGotNumStatus. The initial value 0 is neither of them, and either of these two
     * makes accelerateOneKeyLogin return early.
     */
    const val STATUS_PRE_GOT_NUM = 1
    const val STATUS_PRE_GOT_NUM_FAILED = 2

    var phoneAuthToken: String? = null
    var uiParam = OneKeyLoginUIParam()
    var authHelper: PhoneNumberAuthHelper? = null
    var initialized = false
    var preLoginListener: EnvCheckListener? = null
    /**
     * Built once, when the object is first initialized, so PhoneLoginHelper.application must
     * already be set before any member of OneKeyLoginHelper is first used, or the !! dereferences
     * throw. String resources are also resolved at that moment.
     */
    val uiConfig =
            OneKeyLoginStyle().apply {
                this.phoneNumberColor = "#303233"
                this.phoneAuthColor = "#808080"
                this.protocolSelectedIconFilePath = "ic_one_key_login_selected"
                this.protocolUnselectIconFilePath = "ic_one_key_login_unselect"
                this.userProtocolName = getString(R.string.str_pl_str_protocol)
                this.privacyProtocolName = getString(R.string.str_pl_privacy_policy)
                this.protocolContentColor = "#808080"
                this.protocolColor = "#2782FF"
                this.loginBtnBackgroundFilePath = "shape_one_key_login_btn_normal"
                this.loginBtnText = getString(R.string.str_pl_phone_one_key_login)
                this.loginBtnTextColor = "#FFFFFF"
                this.smsLoginContentText = getString(R.string.str_pl_code_login_title)
                this.smsLoginContentColor = "#808080"
                this.smsIcon = PhoneLoginHelper.application!!.resources.getDrawable(R.drawable.ic_pl_sms_login)
                this.secondDialogTitleText = getString(R.string.str_pl_verify_dialog_title)
                this.secondDialogTitleColor = "#000000"
                this.secondDialogContentColor = "#000000"
                this.secondDialogBtnDoneText = getString(R.string.str_pl_one_key_login_agree)
                this.secondDialogBtnDoneTextColor = "#FFFFFF"
                this.secondDialogBtnDoneBackgroundFilePath = "shape_second_dialog_done_btn"
                this.secondDialogBtnCancelBackground = PhoneLoginHelper.application!!.resources.getDrawable(
                        R.drawable.pl_shape_second_dialog_cancel_bg
                )
                this.secondDialogBtnCancelText = getString(R.string.str_pl_one_key_login_cancel)
                this.secondDialogBtnCancelTextColor = "#999999"
            }

    /**
     * Starts true, so accelerateOneKeyLogin does nothing unless it is called with isBack = true or
     * after this is set to false.
     */
    var loggedIn = true
    var preGotNumStatus = 0
    /**
     * Raw token result JSON that accelerateOneKeyLogin parses; while it is empty, that method
     * returns without parsing.
     */
    var tokenJson = ""
    var authListener: OneKeyLoginPage? = null

    fun oneKeyLogin(
            activity: Activity,
            api: OneKeyApi,
            bean: OneKeyLoginRequestBean
    ) {
        // All three slots are filled before launching, since both LoginCoroutine and
        // CoroutineErrorHandler receive this same holder.
        val callbackHolder = CallbackHolder()
        callbackHolder.onRequest = RequestOneKeyLoginRoutine(api, bean)
        callbackHolder.onResult = OneKeyLoginResultHandler(activity)
        callbackHolder.onError = NetErrorHandler(activity)
        // Each call launches on a new MainScope, with CoroutineErrorHandler passed as the
        // coroutine context.
        MainScope().launch(
                CoroutineErrorHandler(callbackHolder),
                block = LoginCoroutine(Dispatchers.Main, callbackHolder)
        )
    }

    fun accelerateOneKeyLogin(isBack: Boolean) {
        try {
            // Example: loggedIn = true with isBack = false returns here, while isBack = true skips
            // this check even when logged in.
            if (loggedIn && !isBack) {
                LoginLog.logDebug("PhoneLoginHelper", "accelerateOneKeyLogin isLogined")
                return
            }
            // Checked before tokenJson, so once a status is recorded, the token is never parsed
            // again.
            if (preGotNumStatus == STATUS_PRE_GOT_NUM ||
                    preGotNumStatus == STATUS_PRE_GOT_NUM_FAILED
            ) {
                LoginLog.logDebug(
                        "PhoneLoginHelper",
                        "accelerateOneKeyLogin mHasPreGotNum = $preGotNumStatus"
                )
                return
            } else if (TextUtils.isEmpty(tokenJson)) {
                LoginLog.logDebug("PhoneLoginHelper", "accelerateOneKeyLogin mTokenJson = null")
                return
            } else {
                val ret = TokenRet.fromJson(tokenJson)
                val tokenAccessCode = ret.code
                // Only this code value triggers acceleration. The status is set before launching,
                // so a repeat call stops at the status check instead of launching twice. Any other
                // code leaves the status at 0, so the next call parses tokenJson again.
                if ("600024" == tokenAccessCode) {
                    preGotNumStatus = STATUS_PRE_GOT_NUM
                    // Runs on the IO dispatcher and hands the routine the launched coroutine's own
                    // scope.
                    MainScope().launch(Dispatchers.IO) { AccelerateLoginPageRoutine(this) }
                }
            }
        } catch (exception: Exception) {
            // Any exception, for example from parsing tokenJson, is printed and not rethrown.
            exception.printStackTrace()
        }
    }
}
