package com.ixrivia.pay.ui

import auth.AuthRequest
import auth.HuaweiSkuUtils
import com.hihonor.cloudservice.support.account.HonorIdSignInManager
import com.hihonor.cloudservice.support.account.request.SignInOptionBuilder
import com.hihonor.cloudservice.support.account.request.SignInOptions
import com.hihonor.cloudservice.support.account.service.HonorIDSignInService
import com.hihonor.cloudservice.support.api.entity.auth.Scope
import com.tools.pay.honor.R
import com.tools.pay.platform.HonorIap
import com.tools.pay.platform.HonorSilentSignInFailureListener
import com.tools.pay.platform.HonorSilentSignInSuccessListener
import paysdk.PaySdk
import app.sdk.LoginListener

/**
 * 登录页的平台登录监听。
 *
 * 实现 {@link LoginListener#startLogin} 按 {@link LoginActivity#fromPage} 启动原生登录：
 * <ul>
 *   <li>为 0 时使用华为 {@link HuaweiSkuUtils#login} 方式登录</li>
 *   <li>为 1 时页面有效则调用 {@link HonorIdSignInManager#getService} 静默登录（{@link HonorIDSignInService#silentSignIn}），
 *       页面已结束或已销毁则以 -99 回调授权失败</li>
 * </ul>
 *
 * @see LoginActivity
 */
internal class HonorLoginCallback(private val activity: LoginActivity) : LoginListener {

    override fun startLogin() {
        val callback = HwLoginCallback(activity)
        // fromPage 0 uses Huawei login and 1 uses Honor silent sign-in. Any other value starts
        // nothing and reports nothing.
        if (activity.fromPage == 0) {
            HuaweiSkuUtils.login(activity, callback)
        } else if (activity.fromPage == 1) {
            val request = AuthRequest(activity, 2)
            val signInActivity = request.activity
            // Sign-in needs a live activity, so a null, finishing or destroyed one fails at once
            // instead.
            if (signInActivity != null && !signInActivity.isFinishing && !signInActivity.isDestroyed) {
                // Loading is shown before the asynchronous silentSignIn; onSuccess or onFailure of
                // the callback dismisses it.
                callback.showLoading()
                val service: HonorIDSignInService = HonorIdSignInManager.getService(
                    signInActivity,
                    SignInOptionBuilder(SignInOptions.DEFAULT_AUTH_REQUEST_PARAM)
                        .setScope(Scope("https://www.hihonor.com/auth/account/mobile.number"))
                        .setClientId(HonorIap.clientId)
                        .createParams()
                )
                service.silentSignIn()
                    .addOnSuccessListener(HonorSilentSignInSuccessListener(signInActivity, callback))
                    .addOnFailureListener(HonorSilentSignInFailureListener(callback, service, signInActivity))
            } else {
                val message = PaySdk.context.getString(R.string.pay_sdk_honor_auth_fail)
                // HwLoginCallback reports this as reason "-99_", because messageInfo is empty.
                callback.onFailure(-99, "", message)
            }
        }
    }

    /**
     * Cancellation needs no handling in this listener.
     */
    override fun onCancel() {

    }

}
