package com.ixrozo.pay.login

import android.app.Activity
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.PhoneLoginParams
import com.ixrozo.pay.base.PayLocalConfig
import com.tools.pay.PaySdk
import com.tools.pay.PaySettings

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
        ensurePhoneLogin(activity)
        PhoneLoginHelper.startLogin(activity, callback)
    }

    /** The sign-in pages talk to the pay backend as this app on this device (its package and device token). */
    private fun ensurePhoneLogin(activity: Activity) {
        if (PhoneLoginHelper.application != null) return
        if (!PaySdk.isInit()) PaySdk.init(activity.applicationContext)
        val info = runCatching { activity.packageManager.getPackageInfo(activity.packageName, 0) }.getOrNull()
        PhoneLoginHelper.init(
            activity,
            PhoneLoginParams(
                pkg = PaySettings.packageName,
                versionCode = info?.versionCode ?: 0,
                versionName = info?.versionName ?: "",
                phoneChannel = "cn",
                tk = PaySettings.deviceToken,
                isLogined = isLogin()
            ),
            prod = true
        )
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
