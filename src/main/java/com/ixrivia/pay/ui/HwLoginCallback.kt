package com.ixrivia.pay.ui

import android.app.Activity
import android.widget.Toast
import com.callaren.phonelogin.PhoneLoginHelper
import com.ixrivia.pay.R
import com.ixrozo.pay.PayHelper
import com.tools.pay.LoginListener
import com.tools.pay.entity.User

/**
 * 平台登录结果回调。
 *
 * 实现 {@link LoginListener} 接收平台登录结果：
 * <ul>
 *   <li>{@link onSuccess}: 上报登录成功事件，关闭进度，调用 {@link PhoneLoginHelper#closeLoginPage} 关闭登录页面，并 RESULT_OK 返回上一页面</li>
 *   <li>{@link onError}: 上报登录失败事件，关闭进度，并提示登录失败</li>
 *   <li>{@link onStart}: 显示加载进度</li>
 * </ul>
 *
 * 由 {@link HonorLoginCallback} 使用。
 *
 * @see LoginActivity
 * @see HonorLoginCallback
 */
internal class HwLoginCallback(private val activity: LoginActivity) : LoginListener {
    override fun onStart() {
        // Posted to the UI thread, so it can be called from any thread.
        activity.runOnUiThread {
            activity.progressDialog.show()
        }
    }

    override fun onError(failureType: Int, messageInfo: String, message: String) {
        // Any fromPage other than 0 is reported under the honor event names. The reason joins
        // failure type and messageInfo, e.g. 6003 and "x" give "6003_x".
        if (activity.fromPage == 0) {
            PayHelper.resultCallback?.invoke(
                "hw_login_fail", "reason", "${failureType}_$messageInfo", 0
            )
        } else {
            PayHelper.resultCallback?.invoke(
                "honor_login_fail", "reason", "${failureType}_$messageInfo", 0
            )
        }
        activity.progressDialog.dismiss()
        if (message == "H3017") {
            Toast.makeText(
                activity, R.string.l_f, Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                activity, R.string.l_f, Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onSuccess(user: User?) {
        // As in onError, any fromPage other than 0 reports the honor success event.
        if (activity.fromPage == 0) {
            PayHelper.resultCallback?.invoke(
                "hw_login_ss", "success", "success", 0
            )
        } else {
            PayHelper.resultCallback?.invoke(
                "honor_login_ss", "success", "success", 0
            )
        }
        activity.progressDialog.dismiss()
        // The phone login page is closed before this page finishes, so the caller receives
        // RESULT_OK with both pages gone.
        PhoneLoginHelper.closeLoginPage()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
