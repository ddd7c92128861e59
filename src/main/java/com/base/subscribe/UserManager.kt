package com.base.subscribe

import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.base.PayLocalConfig
import com.tools.pay.PaySdk
import com.tools.pay.entity.User

/**
 * The signed-in user of the subscription pages: kept in PayLocalConfig (prefs pay_conf / k_u_if).
 */
object UserManager {
    /** VIP by the same rule as the gates (PayHelper.isVip). */
    fun isVip(): Boolean = PayHelper.isVip()

    fun isLogin(): Boolean = PaySdk.isLogin()

    fun getLocalUserInfo(): User? = PayLocalConfig.loadUser()

    /** Keeps user (null forgets it), then runs onUpdated. */
    fun updateUserInfo(user: User?, onUpdated: (() -> Unit)? = null) {
        runCatching { PayLocalConfig.saveUser(user) }
        onUpdated?.invoke()
    }
}
