/*
 * Wraps the Huawei IAP and account SDKs behind coroutines and shared pending state. The purchase
 * and login screens report back through handleActivityResult, which reads and then clears
 * pendingCallback or pendingListener, so each must be set before its screen is launched. awaitTask
 * and its two listener classes turn task-based SDK calls into Result values. Owned-purchase
 * queries check each purchase with Request.verifyPurchase before counting its product and passing
 * consumables to consumePurchase. The environment check is cached in envReady after its first
 * success.
 */
package com.tools.pay.platform

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import app.pay.AuthStateMachine
import app.pay.PaySdk
import app.pay.PaySdkHolder
import app.pay.PaymentReporter
import app.pay.ThirdPartyLogin
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.api.client.Status
import com.tools.pay.huawei.R
import com.tools.pay.net.Request
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.PayLog

object HuaweiIap {
    /**
     * Set only after a successful isEnvReady call. A failure leaves it false, so the next check
     * asks the SDK again.
     */
    @JvmField
    var envReady = false

    /**
     * Receives the result of the purchase launched with request code 61001. handleActivityResult
     * reports to it and then sets it to null.
     */
    @JvmField
    var pendingCallback: PurchaseIntentCallback? = null

    /**
     * Receives the result of the login launched with request code 61002. It is cleared after being
     * told of a cancel or failure, or after being handed to the third-party login.
     */
    @JvmField
    var pendingListener: AuthStateMachine? = null

    /**
     * resultCode holds whatever the subclass passes. HuaweiPurchase.PurchaseIntentCallback passes
     * the price type, which the 60051 and -1/1 branches read.
     */
    abstract class PurchaseRequest(
        productId: String,
        val resultCode: Int
    )

    /**
     * Resumes with the checker's Result as it is, so this returns true on success and throws the
     * SDK's exception on failure instead of returning false.
     */
    suspend fun awaitEnvReady(): Boolean = suspendCancellableCoroutine { cont ->
        checkEnvReady {
            cont.resumeWith(it)
        }
    }

    /**
     * Work in a ComponentActivity is cancelled with its lifecycle. Any other activity gets a new
     * MainScope on every call.
     */
    fun getScope(activity: Activity): CoroutineScope {
        return if (activity is ComponentActivity) {
            activity.lifecycleScope
        } else {
            MainScope()
        }
    }

    fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // A null intent returns before anything else, leaving both pending receivers set.
        if (data == null) return

        // 华为登录
        if (requestCode == 61002) {
            // A cancel is reported with code -2 and the localized login-cancel text.
            if (resultCode == Activity.RESULT_CANCELED) {
                PayLog.log("huawei onActivityResult resultCode = Activity.RESULT_CANCELED")
                pendingListener?.onFailure(
                    -2,
                    "",
                    PaySdkHolder.context.getString(R.string.pay_sdk_login_cancel)
                )
                pendingListener = null
                return
            }

            val parseResult = AccountAuthManager.parseAuthResultFromIntent(data)
            if (parseResult.isSuccessful) {
                val authAccount = parseResult.result
                PayLog.log("huawei onActivityResult authAccount=$authAccount")
                // The listener is read when the coroutine runs, and it is cleared only after the
                // suspending login returns.
                getScope(activity).launch {
                    ThirdPartyLogin.loginThirdParty(
                        5,
                        authAccount.authorizationCode,
                        pendingListener
                    )
                    pendingListener = null
                }
            } else {
                val e = parseResult.exception
                PayLog.log("huawei onActivityResult parseAuthResult fail ($e)")
                // A non-ApiException error, or a null exception, falls back to code -1 with the
                // message or an empty string.
                var errorCode = -1
                if (e is ApiException) {
                    errorCode = e.statusCode
                }
                pendingListener?.onFailure(errorCode, "", (e?.message ?: ""))
                pendingListener = null
            }


        } else if (requestCode == 61001) {
            // 华为支付
            val result =
                Iap.getIapClient(PaySdkHolder.context).parsePurchaseResultInfoFromIntent(data)
            PayLog.log("HuaweiIap purchaseResult returnCode=${result.returnCode}")
            when (result.returnCode) {
                0 -> {
                    PayLog.log("returnCode=0，支付成功")
                    val inAppPurchaseData = result.inAppPurchaseData
                    PayLog.log("HuaweiIap purchaseResult inAppPurchaseData:\n$inAppPurchaseData")
                    val inAppSignature = result.inAppDataSignature
                    PayLog.log("HuaweiIap purchaseResult inAppPurchaseDataSignature:\n$inAppSignature")
                    getScope(activity).launch {
                        val verified =
                            if (inAppPurchaseData.isNotEmpty() && inAppSignature.isNotEmpty()) {
                                Request.verifyPurchase(
                                    inAppPurchaseData,
                                    inAppSignature
                                )
                            } else {
                                false
                            }

                        // The caller hears of success before consumePurchase runs, so a consume
                        // error can't turn the result into a failure.
                        if (verified) {
                            pendingCallback?.onResult(Result.success(true))
                            pendingCallback = null
                            consumePurchase(inAppPurchaseData)
                        } else {
                            // The unverified data and signature are reported as an event, then the
                            // caller gets a failure with status -1.
                            PaymentReporter.reportPaymentEvent(
                                "pay_hw_fail_not_verify", mapOf(
                                    "purchaseToken" to inAppPurchaseData,
                                    "signature" to inAppSignature
                                )
                            )
                            pendingCallback?.onResult(
                                Result.failure(IapApiException(Status(-1, "purchase data not verify")))
                            )
                            pendingCallback = null
                        }
                    }
                }

                // This is the already-owned case, as the log says. For price types 0 and 2 the
                // owned purchases are queried again, which verifies them and, for type 0, passes
                // them to consumePurchase. The caller still gets a 60051 failure either way.
                60051 -> {
                    PayLog.log("已经购买了该商品，不能再次购买")

                    if (pendingCallback?.resultCode == 2 || pendingCallback?.resultCode == 0) {
                        getScope(activity).launch {
                            val ownedProducts =
                                HuaweiIap.queryOwnedPurchases(pendingCallback?.resultCode ?: 2)
                            PayLog.log("已经拥有的商品 $ownedProducts")
                            if (ownedProducts.isNotEmpty()) {
                                if (pendingCallback?.resultCode == 2) {
                                    PaySdkHolder.awaitPayResult()
                                }
                            }
                        }
                    }
                    pendingCallback?.onResult(
                        Result.failure(IapApiException(Status(60051, result.errMsg)))
                    )
                    pendingCallback = null
                }

                -1, 1 -> {
                    PayLog.log("支付失败，查询消耗型商品是否需要补发货")
                    // For a failed consumable purchase, any verified owned consumable counts as
                    // success, and an empty query result fails with status -1. Other price types
                    // get the SDK's return code and message.
                    if (pendingCallback?.resultCode == 0) {
                        getScope(activity).launch {
                            val ownedProducts = queryOwnedPurchases(0)
                            if (ownedProducts.isNotEmpty()) {
                                pendingCallback?.onResult(Result.success(true))
                            } else {
                                pendingCallback?.onResult(Result.failure(IapApiException(Status(-1, "already owned product, but query purchase failed"))))
                            }
                            pendingCallback = null
                        }
                    } else {
                        pendingCallback?.onResult(
                            Result.failure(IapApiException(Status(result.returnCode, result.errMsg)))
                        )
                        pendingCallback = null
                    }
                }

                else -> {
                    // Every other return code reaches the caller unchanged as an IapApiException.
                    pendingCallback?.onResult(
                        Result.failure(IapApiException(Status(result.returnCode, result.errMsg)))
                    )
                    pendingCallback = null
                }
            }
        }
    }

    /**
     * Calls back at once with success when envReady is already true. Otherwise the SDK's listeners
     * deliver the result, and a success sets envReady first.
     */
    fun checkEnvReady(callback: (Result<Boolean>) -> Unit) {
        if (envReady) {
            callback.invoke(Result.success(true))
            return
        }

        Iap.getIapClient(PaySdkHolder.context).isEnvReady
            .addOnSuccessListener({
                envReady = true
                callback.invoke(Result.success(true))
            })
            .addOnFailureListener {
                callback.invoke(Result.failure(it))
            }
    }


    /**
     * @param priceType 0:消耗型商品 1:非消耗型商品 2:订阅
     */
    suspend fun queryProductInfo(
        priceType: Int,
        productIds: ArrayList<String>
    ): List<ProductInfo> {
        if (!awaitEnvReady()) {
            return emptyList()
        }

        val req = ProductInfoReq()
        req.priceType = priceType
        req.productIds = productIds

        val task =
            Iap.getIapClient(PaySdkHolder.context).obtainProductInfo(req)

        // A failed task is only logged, and the caller sees it as an empty list, the same as
        // having no products.
        val result = HuaweiIap.awaitTask(task)
        result.exceptionOrNull()?.let {
            PayLog.log("HuaweiIap productIds=${productIds} querySubProducts fail, $it")
        }
        return result.getOrNull()?.productInfoList ?: emptyList()
    }

    /**
     * 查询已拥有的道具
     * @param priceType 0:消耗型商品 1:非消耗型商品 2:订阅
     * @return 返回订阅的productId
     */
    suspend fun queryOwnedPurchases(priceType: Int): List<String> {
        if (!awaitEnvReady()) {
            return emptyList()
        }

        val request = OwnedPurchasesReq()
        request.priceType = priceType
        val task = Iap.getIapClient(PaySdkHolder.context).obtainOwnedPurchases(request)
        val result = HuaweiIap.awaitTask(task)
        // Collects the product IDs of purchases that pass server verification. It stays empty if
        // the query fails.
        val productIds = arrayListOf<String>()
        if (result.isFailure) {
            result.exceptionOrNull()?.let {
                PayLog.log("HuaweiIap queryOwnedSubscriptions fail, $it")
            }
        } else {
            var inAppPurchaseDataList =
                result.getOrNull()?.inAppPurchaseDataList
                    ?: emptyList()
            PayLog.log("HuaweiIap obtainOwnedPurchases result:\ninAppPurchaseDataList:\n$inAppPurchaseDataList")
            var inAppSignatureList = result.getOrNull()?.inAppSignature ?: emptyList()
            PayLog.log("signatureList:\n$inAppSignatureList")
            val placedPurchaseDataList =
                result.getOrNull()?.placedInappPurchaseDataList ?: emptyList()
            PayLog.log("placedPurchaseDataList:\n$placedPurchaseDataList")
            val placedSignatureList = result.getOrNull()?.placedInappSignatureList ?: emptyList()
            PayLog.log("placedSignatureList:\n$placedSignatureList")
            val itemList = result.getOrNull()?.itemList ?: emptyList()
            // When the placed lists are non-empty, they replace the regular data and signature
            // lists entirely, so the two sources are never mixed.
            if (placedPurchaseDataList.isNotEmpty()) {
                inAppPurchaseDataList = placedPurchaseDataList
                inAppSignatureList = placedSignatureList
            }
            // An exception thrown during verification ends the loop, but the IDs collected before
            // it are still returned.
            try {
                for (index in inAppPurchaseDataList.indices) {
                    val inAppPurchaseData = inAppPurchaseDataList[index]
                    // Signatures and item IDs are matched to purchase data by index. For example,
                    // with three data entries and two signatures, the third entry gets an empty
                    // signature and is reported as unverified.
                    val inAppSignature = inAppSignatureList.getOrNull(index) ?: ""
                    PayLog.log("HuaweiIap start verify, purchaseData=$inAppPurchaseData, signature=$inAppSignature")
                    val verified = if (inAppPurchaseData.isNotEmpty() && inAppSignature.isNotEmpty()) {
                        Request.verifyPurchase(inAppPurchaseData, inAppSignature)
                    } else {
                        false
                    }
                    PayLog.log("HuaweiIap verify result=$verified")
                    if (verified) {
                        // A verified entry with no item at the same index adds no ID, but for type
                        // 0 it is still passed to consumePurchase.
                        itemList.getOrNull(index)?.let { productIds.add(it) }

                        // 非订阅类型 补发消耗
                        if (priceType == 0) {
                            consumePurchase(inAppPurchaseData)
                        }
                    } else {
                        PaymentReporter.reportPaymentEvent(
                            "pay_hw_owned_not_verify", mapOf(
                                "purchaseToken" to inAppPurchaseData,
                                "signature" to inAppSignature
                            )
                        )
                    }
                }
            } catch (e: Throwable) {
                PayLog.log("HuaweiIap queryOwnedSubscriptions verify fail, $e")
            }

        }

        return productIds
    }

    suspend fun consumePurchase(purchaseData: String) {
        // Parses the purchase JSON and acts only when kind and purchaseState are both 0. A parse
        // error or any other exception is swallowed here.
        try {
            val inAppPurchaseData = InAppPurchaseData(purchaseData)
            if (inAppPurchaseData.kind == 0 && inAppPurchaseData.purchaseState == 0) {
                withContext(Dispatchers.IO) {
                    ConsumePurchase(inAppPurchaseData)
                }
            }
        } catch (e: Exception) {
            // failures while consuming are ignored
        }

    }

    /**
     * Turns a Huawei Task into a Result. Success and failure both resume normally, so callers
     * check the Result instead of catching.
     */
    suspend fun <TResult> awaitTask(task: Task<TResult>): Result<TResult> =
        suspendCancellableCoroutine { cont ->
            task.addOnSuccessListener(SuccessListener(cont))
                .addOnFailureListener(FailureListener(cont))
        }


    /**
     * 消耗已购商品
     */
    class ConsumePurchase(
        private val purchaseData: InAppPurchaseData
    ) {
        /**
         * Builds a consume request from the purchase token alone and awaits it. The returned
         * Result carries any SDK error.
         */
        suspend operator fun invoke(): Result<ConsumeOwnedPurchaseResult> {
            val consumeReq = ConsumeOwnedPurchaseReq()
            consumeReq.purchaseToken = purchaseData.purchaseToken
            val task = Iap.getIapClient(PaySdk.context).consumeOwnedPurchase(consumeReq)
            return HuaweiIap.awaitTask(task)
        }
    }

    /**
     * The isActive check drops a result that arrives after the waiting coroutine was cancelled.
     */
    class SuccessListener<TResult>(
        private val continuation: CancellableContinuation<Result<TResult>>
    ) : OnSuccessListener<TResult> {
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
        /**
         * Routes a login ActivityResult through the 61002 branch of handleActivityResult.
         */
        override fun invoke(result: ActivityResult) {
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
        /**
         * Hands the authorization code and the state machine to ThirdPartyLogin with type 5, as
         * the login branch of handleActivityResult does.
         */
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
         * Mirrors SuccessListener: the exception becomes a failed Result rather than being thrown
         * into the coroutine.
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
         * Only the success flag is kept. A failed Result's exception is dropped, so a failure
         * becomes false.
         */
        override fun invoke(p1: Result<Boolean>) {
            val success = p1.isSuccess
            if (continuation.isActive) {
                continuation.resume(success)
            }
        }
    }
}
