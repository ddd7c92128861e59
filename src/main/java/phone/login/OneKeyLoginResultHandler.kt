/*
 * Turns a one-key login response into the callback outcome. A non-null bean with message code 200
 * counts as success, and anything else counts as failure. On failure the error is reported, and
 * the SMS login screen opens unless the one-key UI is hidden. The auth helper's login page is
 * closed on both paths.
 */
package phone.login

import android.app.Activity
import com.callaren.phonelogin.OneKeyLoginHelper
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.PlNoteLoginActivity

/**
 * Handles the one-key login result: on success, notifies PhoneLoginHelper.mPlCallback and quits the
 * login page; on failure, reports the error code, opens PlNoteLoginActivity unless the one-key UI is
 * hidden, and quits the login page.
 */
class OneKeyLoginResultHandler(
    private val activity: Activity,
) : (OneKeyLoginResultBean?) -> Unit {
    override fun invoke(bean: OneKeyLoginResultBean?) {
        LoginLog.logInfo("成功 = $bean} ")

        if (bean != null && bean.message?.code == 200) {
            val helper = PhoneLoginHelper
            // Fills the carrier name only when it is empty. A name already stored, for example by
            // PreLoginListener, is kept.
            if (helper.mCurrentCarrierName.isEmpty()) {
                helper.mCurrentCarrierName = OneKeyLoginHelper.authHelper?.currentCarrierName ?: ""
            }
            LoginLog.logDebug(
                "PhoneLoginHelper",
                "onTokenSuccess onSuccess and refresh. CarrierName = ${helper.mCurrentCarrierName}",
            )
            // If no callback is registered, success passes silently, but the login page is still
            // closed.
            helper.mPlCallback?.onLoginSuccess("one_key_login")
            helper.mPlCallback
            OneKeyLoginHelper.authHelper?.quitLoginPage()
        } else {
            // A code other than 200 is reported as it is. For example, code 500 gives
            // onLoginFail("one_key_login", "500", messageInfo, ""), and a null messageInfo is sent
            // as the text "null".
            if (bean?.message?.code != null) {
                LoginLog.logDebug("PhoneLoginHelper", "onTokenSuccess onSuccess fail ${bean.message}")
                PhoneLoginHelper.mPlCallback?.onLoginFail(
                    "one_key_login",
                    bean.message?.code.toString(),
                    bean.message?.messageInfo.toString(),
                    "",
                )
            } else {
                // A null bean, message or code is treated as a network error, with -1 for both
                // code and message.
                LoginLog.logDebug("PhoneLoginHelper", "onTokenSuccess onSuccess fail NET_ERR_CODE")
                PhoneLoginHelper.mPlCallback?.onLoginFail(
                    "one_key_login",
                    "-1",
                    "-1",
                    "net_err",
                )
            }
            val helper = PhoneLoginHelper
            helper.mPlCallback
            // Falls back to the SMS login screen unless the one-key UI is hidden.
            if (!helper.isHideOneKeyUI) {
                PlNoteLoginActivity.launch(activity)
            }
            OneKeyLoginHelper.authHelper?.quitLoginPage()
        }
    }
}
