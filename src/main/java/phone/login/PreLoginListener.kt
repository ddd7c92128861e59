/*
 * Records the result of number pre-fetching in shared state that is read later in the login flow.
 */
package phone.login

import com.callaren.phonelogin.OneKeyLoginHelper
import com.callaren.phonelogin.PhoneLoginHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener

/**
 * Pre-login callback listener.
 */
class PreLoginListener : PreLoginResultListener {
    override fun onTokenFailed(vendor: String, json: String) {
        LoginLog.logError("PhoneLoginHelper", "预取号失败(不影响之后正确取号)：, $json")
        // A failure only resets the status to 0. The carrier name is left untouched.
        OneKeyLoginHelper.preGotNumStatus = 0
    }

    override fun onTokenSuccess(json: String) {
        LoginLog.logError("PhoneLoginHelper", "预取号成功: $json")
        // Stores the whole response JSON as the carrier name. OneKeyLoginResultHandler fills that
        // name only when it is empty, so this value is kept.
        PhoneLoginHelper.mCurrentCarrierName = json
        OneKeyLoginHelper.preGotNumStatus = OneKeyLoginHelper.STATUS_PRE_GOT_NUM
    }
}
