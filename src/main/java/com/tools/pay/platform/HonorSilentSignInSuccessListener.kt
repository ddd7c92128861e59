/*
 * When silent Honor sign-in succeeds, the account info is passed to the suspending
 * HonorIap.honorLogin. The call runs inside a coroutine launched on the lifecycle scope that
 * HonorIap supplies for the activity, so the success callback itself does not wait.
 */
package com.tools.pay.platform

import android.app.Activity
import com.hihonor.cloudservice.support.account.result.SignInAccountInfo
import com.hihonor.cloudservice.tasks.OnSuccessListener
import com.ixrivia.pay.ui.HwLoginCallback
import kotlinx.coroutines.launch
import logging.PayLog

/**
 * 荣耀静默登录成功监听器
 */
class HonorSilentSignInSuccessListener(private val activity: Activity, private val loginCallback: HwLoginCallback) :
    OnSuccessListener<SignInAccountInfo> {
    override fun onSuccess(authHuaweiID: SignInAccountInfo) {
        PayLog.log("honor silentSignIn success")
        val lifecycleScope = HonorIap.getLifecycleScope(activity)
        lifecycleScope.launch {
            HonorIap.honorLogin(authHuaweiID, loginCallback)
        }
    }
}
