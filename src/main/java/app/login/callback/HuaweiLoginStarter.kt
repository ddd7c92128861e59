package app.login.callback

import com.ixrivia.login.HuaweiLoginActivity
import app.sdk.LoginListener
import utils.HuaweiSkuUtils

class HuaweiLoginStarter(val activity: HuaweiLoginActivity) : LoginListener {
    /**
     * Each login attempt gets a new result handler bound to this activity.
     */
    override fun startLogin() {
        HuaweiSkuUtils.startAuth(
            activity,
            HuaweiLoginResultHandler(activity)
        )
    }

    /**
     * Cancellation takes no action here.
     */
    override fun onCancelled() {}
}
