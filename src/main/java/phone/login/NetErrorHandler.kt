/*
 * Handles a failed one-key login network call: it reports onLoginFail with net_err and logs the
 * message. It opens the note login screen unless the one-key UI is hidden, then closes the
 * authorization page.
 */
package phone.login

import android.app.Activity
import com.callaren.phonelogin.OneKeyLoginHelper
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.PlNoteLoginActivity

class NetErrorHandler(private val activity: Activity): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        PhoneLoginHelper.mPlCallback?.onLoginFail("one_key_login", "-1", "-1", "net_err")
        LoginLog.info("失败 = ${it.message} ")

        if (!PhoneLoginHelper.isHideOneKeyUI) {
            PlNoteLoginActivity.launch(activity)
        }
        OneKeyLoginHelper.authHelper?.quitLoginPage()
    }
}
