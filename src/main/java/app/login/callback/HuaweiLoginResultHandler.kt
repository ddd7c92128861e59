/*
 * Handles the outcome of a Huawei login for one HuaweiLoginActivity. On start it shows the
 * activity's progress dialog. On success it reports to PayHelper's result callback, closes the
 * phone login page and finishes the activity with RESULT_OK. On error it reports the code and
 * info, dismisses the dialog and shows a toast.
 */
package app.login.callback

import android.app.Activity
import android.widget.Toast
import com.callaren.phonelogin.PhoneLoginHelper
import com.ixrivia.login.HuaweiLoginActivity
import com.ixrivia.pay.R
import com.ixrozo.pay.PayHelper
import com.tools.pay.LoginListener
import com.tools.pay.entity.User

class HuaweiLoginResultHandler(val activity: HuaweiLoginActivity) : LoginListener {
    override fun onSuccess(user: User?) {
        PayHelper.resultCallback?.invoke("hw_login_ss", "success", "success", 0)
        activity.progressDialog.dismiss()
        PhoneLoginHelper.closeLoginPage()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onError(code: Int, messageInfo: String, message: String) {
        // Joins the numeric code and messageInfo with an underscore, e.g. code 500 and "timeout"
        // give "500_timeout".
        val reason = "$code" + "_" + messageInfo
        PayHelper.resultCallback?.invoke("hw_login_fail", "reason", reason, 0)
        activity.progressDialog.dismiss()
        if ("H3017" == message) {
            Toast.makeText(activity, R.string.l_f, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, R.string.l_f, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStart() {
        // runOnUiThread puts the dialog call on the main thread, so onStart can be called from any
        // thread.
        activity.runOnUiThread { activity.progressDialog.show() }
    }
}
