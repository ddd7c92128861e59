/*
 * Handles a failed one-key login by reporting net_err to the callback, logging the message,
 * opening the note login screen with argument 4 and closing the login page.
 */
package phone.login

import android.app.Activity
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.PlNoteLoginActivity
import loginui.PhoneLoginUiConfig
import phonelogin.ui.PhoneLoginLogger

class TokenFailureHandler(private val activity: Activity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        PhoneLoginHelper.mPlCallback?.onLoginFailure("one_key_login", "-1", "-1","net_err")
        PhoneLoginLogger.log("失败 = ${it.message} ")
        PlNoteLoginActivity.startLogin(activity, 4)
        PhoneLoginUiConfig.authHelper?.quitLoginPage()
    }
}
