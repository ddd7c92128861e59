package com.ixrivia.pay.ui

import com.tools.pay.PaySdk
import com.tools.pay.platform.loginHonor
import com.tools.pay.platform.loginHuawei
import app.sdk.LoginListener

/**
 * 登录页的平台登录监听。
 *
 * 实现 {@link LoginListener#startLogin} 按 {@link LoginActivity#fromPage} 启动原生登录：
 * <ul>
 *   <li>为 0 时使用华为 {@link PaySdk#loginHuawei} 方式登录</li>
 *   <li>为 1 时使用荣耀 {@link PaySdk#loginHonor} 方式登录</li>
 * </ul>
 *
 * @see LoginActivity
 */
internal class HonorLoginCallback(private val activity: LoginActivity) : LoginListener {

    override fun startLogin() {
        val callback = HwLoginCallback(activity)
        // fromPage 0 uses Huawei login and 1 uses Honor sign-in. Any other value starts
        // nothing and reports nothing.
        if (activity.fromPage == 0) {
            PaySdk.loginHuawei(activity, callback)
        } else if (activity.fromPage == 1) {
            PaySdk.loginHonor(activity, callback)
        }
    }

}
