/*
 * Turns login SDK events into reports through PayHelper.reportCallback, user toasts and a
 * follow-up action. On success the callback runs right after the toast. When the Huawei or Honor
 * button is pressed from a SubscriptionActivity, the SDK page is closed and the callback is parked
 * in pendingAction while LoginActivity is launched for a result.
 */
package com.ixrivia.pay.login

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.callaren.phonelogin.PhoneLoginHelper
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.R
import com.ixrivia.pay.ui.LoginActivity
import com.ixrivia.pay.ui.SubscriptionActivity

class LoginEventHandler(private val activity: Activity, private val callback: () -> Unit):
    DefaultLoginListener() {

    /**
     * Empty until setLoginSource runs, so an SMS success reported before that is sent as
     * "_sms_login".
     */
    private var source = ""

    //一键登录
    override fun onOneClickLogin() {
        PayHelper.reportCallback?.invoke("one_click_login", "one_ck", "one_ck", 0)
    }

    override fun setLoginSource(type: String) {
        source = type
        if (type == "dire_open") {
            PayHelper.reportCallback?.invoke("code_login", "code", "code", 0)
        }
    }

    //登录成功
    override fun onLoginSuccess(type: String) {
        // Only SMS logins get the source prefix: source "dire_open" with type "sms_login" gives
        // "dire_open_sms_login", and any other type is reported unchanged.
        val pt = if (type == "sms_login") "${source}_${type}" else type
        PayHelper.reportCallback?.invoke("login_ss", "source", pt, 2)
        Toast.makeText(activity, R.string.l_s, Toast.LENGTH_SHORT).show()
        callback()
    }

    //登录失败
    override fun onLoginFailed(type: String, code: String, reason: String, msg: String) {
        val tk = "${code}_${reason}"
        PayHelper.reportCallback?.invoke("fail", "reason", tk, 0)
        // One-key failures always show the same toast and return before the code is matched below.
        if (type == "one_key_login") {
            Toast.makeText(activity, R.string.o_k_l_f_s_t_s_l, Toast.LENGTH_SHORT).show()
            return
        }
        // Built in the same form as the LoginError constants: code "401" with reason "H4002" gives
        // "401_H4002" and the verification code toast; any unmatched pair falls to the generic
        // failure toast.
        val errCode = "${code}_${reason}"
        when (errCode) {
            LoginError.VIP_CONFLICT_ERROR -> {
                Toast.makeText(activity, R.string.b_f, Toast.LENGTH_SHORT).show()
            }
            LoginError.NETWORK_UNAVAILABLE -> {
                Toast.makeText(activity, R.string.l_p_f, Toast.LENGTH_SHORT).show()
            }
            LoginError.VERIFY_CODE_ERROR -> {
                Toast.makeText(activity, R.string.v_c_e, Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(activity, R.string.l_f, Toast.LENGTH_SHORT).show()
            }
        }

    }

    //点击华为登录按钮
    override fun onHuaweiLoginClick(type: String) {
        PayHelper.reportCallback?.invoke("click_hw_login_entry", "ck_hw", "ck_hw", 0)
        PhoneLoginHelper.closeLoginPage()
        // For any other activity only the report and page close happen, and callback is never run
        // from here.
        if (activity is SubscriptionActivity) {
            //回到登录前的页面是订阅页时
            activity.pendingAction = callback
            val intent = Intent(activity, LoginActivity::class.java)
            // 0 here and 1 in onHonorLoginClick tell the two entry buttons apart.
            intent.putExtra("from_page", 0)
            activity.loginResultLauncher.launch(intent)
        }
    }

    //点击荣耀登录按钮
    override fun onHonorLoginClick(type: String) {
        // Same steps as onHuaweiLoginClick, except for the report names and from_page 1.
        PayHelper.reportCallback?.invoke("click_honor_login_entry", "ck_honor", "ck_honor", 0)
        PhoneLoginHelper.closeLoginPage()
        if (activity is SubscriptionActivity) {
            //回到登录前的页面是订阅页时
            activity.pendingAction = callback
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("from_page", 1)
            activity.loginResultLauncher.launch(intent)
        }
    }

}
