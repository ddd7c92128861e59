/*
 * Handles events from the login flow: each event is reported through PayHelper.resultCallback when
 * one is set, a toast is shown on success or failure, and after a successful login the settings
 * view model re-queries user info. The Huawei path closes the phone login page and runs a forced
 * Huawei login. It shares the fragment view's loading dialog with the other settings actions.
 * lastType carries the page-open type from onLoginPageOpen into onLoginSuccess.
 */
package com.telrifen.cjsbds.ixrozo.setting

import android.content.Context
import android.widget.Toast
import com.base.subscribe.PaySdkManager
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.login.SimpleLoginCallback
import com.telrifen.cjsbds.identify.picker.LoadingDialog
import com.callaren.phonelogin.PhoneLoginHelper
import com.talmevan.kitcommon.log.LogHelper
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import com.telrifen.cjsbds.R

class IxrozoLoginCallback(
    private val context: Context,
    private val fragmentView: IxrozoSettingFragmentView
) : SimpleLoginCallback() {
    /**
     * Set by onLoginPageOpen and read by onLoginSuccess; if no page was opened first, an
     * "sms_login" success is reported as "_sms_login".
     */
    private var lastType = ""

    /**
     * Nothing happens here; for the Huawei path, the loading dialog is shown by the listener's
     * onStart instead.
     */
    override fun onLoginStart(type: String) {
    }

    override fun onLoginHuaweiLogin(type: String) {
        PhoneLoginHelper.closeLoginPage()
        // requireActivity throws if the fragment is no longer attached when this callback arrives.
        PaySdkManager.forceLoginHuaWeiWithoutCheckEnv(fragmentView.fragment.requireActivity(), object : LoginListener {
                override fun onError(
                    code: Int,
                    messageInfo: String,
                    message: String
                ) {
                    // Code and messageInfo are joined with an underscore, so code 300 with
                    // messageInfo "x" is reported as "300_x".
                    PayHelper.resultCallback?.invoke(
                        "hw_login_fail", "reason",
                        "${code}_$messageInfo", 0
                    )
                    fragmentView.loadingDialog?.dismiss()
                    LogHelper.i("IxrozoSettingFragmentView", "loginHuawei fail")
                    if (message == "H3017") {
                        Toast.makeText(fragmentView.fragment.requireActivity(), R.string.network_error, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(fragmentView.fragment.requireActivity(), R.string.network_error, Toast.LENGTH_SHORT).show()
                    }
                }
                override fun onStart() {
                    // The dialog is created lazily and stored on fragmentView, so later dismiss
                    // calls and the logout action reuse the same instance; without an activity it
                    // stays null and show is skipped.
                    if (fragmentView.loadingDialog == null) {
                        fragmentView.loadingDialog = fragmentView.fragment.activity?.let { LoadingDialog(it) }
                    }
                    fragmentView.loadingDialog?.show()
                }
                override fun onSuccess(user: User?) {
                    // PaySdk.onLoginSuccess runs only for a non-null user, but success is still
                    // reported and user info refreshed either way.
                    if (user != null) {
                        PaySdk.onLoginSuccess()
                    }
                    PayHelper.resultCallback?.invoke(
                        "hw_login_ss", "success",
                        "success", 0
                    )
                    fragmentView.loadingDialog?.dismiss()
                    // A null view model skips the refresh; a non-null one of another type throws
                    // ClassCastException.
                    val viewModel = fragmentView.viewModel as IxrozoSettingVM?
                    viewModel?.queryUserInfo()
                }
            })
    }

    override fun onLoginPageOpen(type: String) {
        lastType = type
        // Only the "dire_open" page type is reported as a code login.
        if (type == "dire_open") {
            PayHelper.resultCallback?.invoke("code_login", "code", "code", 0)
        }
    }

    override fun onLoginSuccess(type: String) {
        PaySdk.onLoginSuccess()
        // With lastType "dire_open" and type "sms_login" the source is "dire_open_sms_login"; any
        // other type is reported unchanged.
        val resultType = if (type == "sms_login") lastType + "_" + type else type
        PayHelper.resultCallback?.invoke("login_ss", "source", resultType, 2)
        Toast.makeText(context, R.string.ixrozo_login_success, Toast.LENGTH_SHORT).show()
        val viewModel = fragmentView.viewModel as IxrozoSettingVM?
        viewModel?.queryUserInfo()
    }

    override fun onLoginFail(
        type: String,
        code: String,
        reason: String,
        msg: String
    ) {
        PayHelper.resultCallback?.invoke("fail", "reason", "${code}_$reason", 0)
        // One-key login failures get one fixed toast and skip the code-to-message mapping below.
        if (type == "one_key_login") {
            Toast.makeText(context, R.string.base_ceshi_network_error, Toast.LENGTH_SHORT).show()
            return
        }
        // The key is code and reason joined, e.g. "401" and "H4002" give "401_H4002" and
        // call_too_fast; unlisted pairs fall back to network_error.
        val errorTip = when ("${code}_$reason") {
            "300_H3017" -> R.string.cm_dy
            "401_H4002" -> R.string.call_too_fast
            "-1_net_err" -> R.string.no_network
            else -> R.string.network_error
        }
        Toast.makeText(context, errorTip, Toast.LENGTH_SHORT).show()
    }

    override fun onOneClickLogin() {
        PayHelper.resultCallback?.invoke("one_click_login", "one_ck", "one_ck", 0)
    }
}
