package com.ixrozo.pay.login

import android.app.Activity
import com.callaren.phonelogin.PhoneLoginHelper
import com.ixrozo.pay.base.PayLocalConfig
import com.tools.pay.PaySdk

/**
 * Sign-in of the pay layer: opens the phone sign-in pages and signs out on the pay backend.
 */
object LoginManager {
    /** Shows a countdown notice on the sign-in pages. */
    var showLoginNotice: Boolean = false

    /** Shows the third-party (Huawei) button at the bottom of the sign-in page. */
    var bottomButtonShow: Boolean = false
        private set

    fun setBottomButtonShow(show: Boolean) {
        bottomButtonShow = show
    }

    /** Huawei sign-in needs HMS, which this build does not hold. */
    fun isHuawei(): Boolean = false

    fun isHuaWei(): Boolean = isHuawei()

    fun isLogin(): Boolean = PaySdk.isLogin()

    fun isLoggedIn(): Boolean = isLogin()

    fun startLogin(activity: Activity, callback: SimpleLoginCallback?) {
        callback?.onLoginStart("sms_login")
        PhoneLoginHelper.startLogin(activity, callback)
    }

    /** Signs in from a pay page; the two flags choose the page's extra buttons. */
    fun login(activity: Activity, callback: SimpleLoginCallback?, showBottom: Boolean = false, forceLogin: Boolean = false) {
        setBottomButtonShow(showBottom)
        startLogin(activity, callback)
    }

    /** Signs out on the backend and forgets the user kept on this device. */
    suspend fun logout(): Boolean {
        val ok = PaySdk.logout()
        if (ok) PayLocalConfig.saveUser(null)
        return ok
    }
}
