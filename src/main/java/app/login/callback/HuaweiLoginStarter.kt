/*
 * Starts a Huawei login through PaySdk and sends its results to a HuaweiLoginResultHandler bound
 * to the same activity.
 */
package app.login.callback

import com.ixrivia.login.HuaweiLoginActivity
import app.sdk.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.platform.loginHuawei

class HuaweiLoginStarter(val activity: HuaweiLoginActivity) : LoginListener {
    override fun startLogin() {
        PaySdk.loginHuawei(
            activity,
            HuaweiLoginResultHandler(activity)
        )
    }
}
