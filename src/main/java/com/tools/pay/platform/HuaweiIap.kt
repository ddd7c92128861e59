package com.tools.pay.platform

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.pay.AuthStateMachine
import app.pay.PaySdk
import app.pay.ThirdPartyLogin
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.support.account.result.AuthAccount
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

object HuaweiIap {

    /**
     * 消耗已购商品
     */
    class ConsumePurchase(
        private val purchaseData: InAppPurchaseData
    ) {
        suspend operator fun invoke(): Result<ConsumeOwnedPurchaseResult> {
            val consumeReq = ConsumeOwnedPurchaseReq()
            consumeReq.purchaseToken = purchaseData.purchaseToken
            // The consume request carries only the purchase token of the given purchase.
            val task = Iap.getIapClient(PaySdk.context).consumeOwnedPurchase(consumeReq)
            return HuaweiIap.awaitTask(task)
        }
    }

    /**
     * This listener and FailureListener both resume with a Result, so the awaiting side gets
     * errors as values, not thrown exceptions.
     */
    class SuccessListener<TResult>(
        private val continuation: CancellableContinuation<Result<TResult>>
    ) : OnSuccessListener<TResult> {
        /**
         * The task may finish after the waiting coroutine was cancelled. The isActive check keeps
         * it to at most one resume.
         */
        override fun onSuccess(result: TResult) {
            val value = Result.success(result)
            if (continuation.isActive) {
                continuation.resume(value)
            }
        }
    }

    class ActivityResultHandler(
        private val activity: Activity
    ) : (ActivityResult) -> Unit {
        override fun invoke(result: ActivityResult) {
            // Routes through the same handler as the purchase flow, but with request code 61002.
            HuaweiIap.handleActivityResult(activity, 61002, result.resultCode, result.data)
        }
    }

    /**
     * 账号登录授权
     */
    class AuthorizationCodeSignIn(
        private val authAccount: AuthAccount,
        private val machine: AuthStateMachine,
    ) {
        suspend operator fun invoke() {
            val authorizationCode = authAccount.authorizationCode
            // 用授权码进行第三方登录
            ThirdPartyLogin.loginThirdParty(5, authorizationCode, machine)
        }
    }

    class FailureListener<TResult>(
        private val continuation: CancellableContinuation<Result<TResult>>
    ) : OnFailureListener {
        /**
         * A task failure resumes normally with Result.failure and is not thrown, so the exception
         * reaches the caller as a value.
         */
        override fun onFailure(e: Exception) {
            val value = Result.failure<TResult>(e)
            if (continuation.isActive) {
                continuation.resume(value)
            }
        }
    }

    class BooleanResultCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : (Result<Boolean>) -> Unit {
        /**
         * Only success or failure is kept; the exception is dropped.
         */
        override fun invoke(p1: Result<Boolean>) {
            val success = p1.isSuccess
            if (continuation.isActive) {
                continuation.resume(success)
            }
        }
    }
}
