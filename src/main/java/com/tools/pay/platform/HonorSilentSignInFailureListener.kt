/*
 * Handles a failed silent sign-in with the Honor account service. For the status codes named below
 * it opens the interactive Honor sign-in screen; for any other failure, or any exception that is
 * not an ApiException, it reports an error to loginCallback. The callback is stored on HonorIap
 * before the screen opens, so it is in place when the sign-in result comes back.
 */
package com.tools.pay.platform

import activityresult.IntentLauncher
import android.app.Activity
import android.content.Intent
import com.hihonor.cloudservice.common.ApiException
import com.hihonor.cloudservice.support.account.service.HonorIDSignInService
import com.hihonor.cloudservice.tasks.OnFailureListener
import com.ixrivia.pay.ui.HwLoginCallback
import logging.PayLog

/**
 * 荣耀静默登录失败监听器
 */
class HonorSilentSignInFailureListener(
    private val loginCallback: HwLoginCallback,
    private val signInService: HonorIDSignInService,
    private val activity: Activity
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        PayLog.log("honor silentSignIn fail (" + e + ")")
        if (e is ApiException) {
            val apiException = e
            // Only status codes 55 and 31 lead to interactive sign-in. Every other failure is
            // reported to loginCallback.
            when (apiException.statusCode) {
                // 特定错误码时拉起荣耀登录页
                55, 31 -> {
                    PayLog.log("start honor login activity")
                    // Set before launching, because the sign-in result arrives after this method
                    // has returned.
                    HonorIap.payCallback = loginCallback

                    val signInIntent: Intent = signInService.getSignInIntent()
                    // If IntentLauncher.launch returns false, the screen is started with
                    // startActivityForResult and request code 61002 instead, so the result reaches
                    // the activity's onActivityResult rather than honorLoginResult.
                    if (!activityresult.IntentLauncher.launch(activity, signInIntent, null, honorLoginResult(activity))) {
                        activity.startActivityForResult(signInIntent, 61002)
                    }
                    // Returning here skips the error report below; the sign-in screen now decides
                    // the outcome.
                    return
                }
            }
        }
        PayLog.log("fail exception can not login")
        // Exceptions that are not ApiException report code -1, and a null message becomes an empty
        // string.
        loginCallback.onError(if (e is ApiException) e.statusCode else -1, "", e.message ?: "")
    }
}
