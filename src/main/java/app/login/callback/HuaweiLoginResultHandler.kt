package app.login.callback

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.widget.x2_2
import app.pay.AuthStateMachine
import com.callaren.phonelogin.PhoneLoginHelper
import com.ixrivia.login.HuaweiLoginActivity
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.R

class HuaweiLoginResultHandler(val activity: HuaweiLoginActivity) : AuthStateMachine {
    override fun onSuccess() {
        PayHelper.resultCallback?.invoke("hw_login_ss", "success", "success", 0)
        activity.dismissProgressDialog()
        PhoneLoginHelper.closeLoginPage()
        // The result must be set before finish() for the caller to receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onLoginFailed(code: Int, messageInfo: String, message: String) {
        // Joins code and messageInfo, e.g. 1001 and "auth" give "1001_auth".
        val reason = "$code" + "_" + messageInfo
        PayHelper.resultCallback?.invoke("hw_login_fail", "reason", reason, 0)
        activity.dismissProgressDialog()
        if ("H3017" == message) {
            Toast.makeText(activity, R.string.l_f, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, R.string.l_f, Toast.LENGTH_SHORT).show()
        }
    }

    override fun hideLoading() {
        // runOnUiThread runs the task on the UI thread, so this may be called from any thread.
        activity.runOnUiThread(x2_2(2, activity))
    }
}
