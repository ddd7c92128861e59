/*
 * Routes a one-key login result. Code 200 reports success and closes the login page; any other
 * outcome reports failure, opens the note login screen with argument 4 and closes the login page.
 */
package phone.login

import android.app.Activity
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.PlNoteLoginActivity
import loginui.PhoneLoginUiConfig
import phonelogin.ui.PhoneLoginLogger

class TokenSuccessHandler(private val activity: Activity) : (OneKeyLoginResultBean?) -> Unit {
    override fun invoke(it: OneKeyLoginResultBean?) {
        PhoneLoginLogger.log("成功 = $it} ")
        // A null result or a null message fails this check and lands in the else branch.
        if (it?.message?.code == 200) {
            PhoneLoginLogger.info("PhoneLoginHelper", "onTokenSuccess onSuccess and refresh")
            PhoneLoginHelper.mPlCallback?.onLoginSuccess("one_key_login")
            PhoneLoginUiConfig.authHelper?.quitLoginPage()
        } else {
            val code = it?.message?.code
            // A non-200 code is forwarded with its message info; a null code, coming from a null
            // result or message, is reported as net_err with -1 values.
            if (code != null) {
                PhoneLoginLogger.info("PhoneLoginHelper", "onTokenSuccess onSuccess fail ${it?.message}")
                PhoneLoginHelper.mPlCallback?.onLoginFailure("one_key_login", "$code", "${it?.message?.messageInfo}","")
            } else {
                PhoneLoginLogger.info("PhoneLoginHelper", "onTokenSuccess onSuccess fail NET_ERR_CODE")
                PhoneLoginHelper.mPlCallback?.onLoginFailure("one_key_login", "-1", "-1","net_err")
            }
            PlNoteLoginActivity.startLogin(activity, 4)
            PhoneLoginUiConfig.authHelper?.quitLoginPage()
        }
    }
}
