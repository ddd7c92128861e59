/*
 * Wraps the Honor in-app purchase and Honor ID sign-in flows for the pay SDK in one singleton
 * whose mutable callback fields are shared across calls. Purchase and sign-in pages report back
 * through onActivityResult. Request 61001 parses the purchase, checks its token on the server,
 * notifies purchaseCallback, then consumes it. Request 61002 passes the authorization code to
 * ThirdPartyLogin. Queries first pass isEnvReady, then turn Honor Tasks into suspend calls with
 * awaitTask. Each callback must be set before its page starts, since it is cleared after use.
 */
package com.tools.pay.platform

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.pay.AuthStateMachine
import paysdk.PaySdk
import app.pay.PaymentReporter
import app.pay.ThirdPartyLogin
import com.hihonor.appmarketjointsdk.sdk.utils.GsonUtil
import com.hihonor.cloudservice.common.ApiException
import com.hihonor.cloudservice.support.account.HonorIdSignInManager
import com.hihonor.iap.framework.data.ApiException as IapApiException
import com.hihonor.iap.sdk.Iap
import com.hihonor.iap.sdk.IapClient
import com.hihonor.iap.sdk.bean.ConsumeReq
import com.hihonor.iap.sdk.bean.OwnedPurchasesReq
import com.hihonor.iap.sdk.bean.ProductInfo
import com.hihonor.iap.sdk.bean.ProductInfoReq
import com.hihonor.iap.sdk.bean.PurchaseProductInfo
import com.hihonor.iap.sdk.tasks.Task
import com.hihonor.iap.sdk.utils.IapUtil
import com.tools.pay.R
import com.tools.pay.net.Request
import logging.PayLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal object HonorIap {

    var pendingProductId: String = ""

    var pendingOrderNo: String = ""

    private var resultCallback: ((resultCode: Int, msg: String) -> Unit)? = null

    /**
     * Receives the sign-in outcome for request 61002; every branch that notifies it also sets it
     * to null afterwards.
     */
    var payCallback: AuthStateMachine? = null

    /** 荣耀iap客户端 */
    internal val iapClient: IapClient by lazy { Iap.getIapClient(PaySdk.context) }

    /**
     * When true, ensureEnvReady answers at once without calling checkEnvReady.
     */
    private var envReady = false

    /** 当前支付流程的结果回调 */
    var purchaseCallback: ((Result<Boolean>) -> Unit)? = null

    var pendingPriceType: Int = 0

    /** 荣耀应用内环境检测 */
    suspend fun isEnvReady(): Boolean = suspendCancellableCoroutine {
        // getOrDefault(false) turns an environment check failure into false, so callers return
        // empty results instead of handling the exception.
        ensureEnvReady { r -> it.resume(r.getOrDefault(false)) }
    }

    /** 页面可用时使用其生命周期作用域 */
    fun activityScope(activity: Activity): CoroutineScope =
        if (activity is ComponentActivity) activity.lifecycleScope else MainScope()

    /** 处理支付(61001)与登录(61002)的页面返回结果 */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Stays -1 unless a sign-in failure carries an ApiException status; on the purchase path
        // it is used only when the product info cannot be parsed.
        var errorCode = -1
        if (requestCode == 61001) {
            val resultInfo = IapUtil.parsePurchaseResultInfoFromIntent(data)
            PayLog.log("HonorIap purchaseResult resultInfo=$resultInfo")
            // Without a parsable result the purchase fails with code 80001, and the callback is
            // cleared so a later result cannot notify it again.
            if (resultInfo == null) {
                purchaseCallback?.invoke(Result.failure(HonorApiException(IapApiException(80001))))
                purchaseCallback = null
                return
            }
            val purchaseProductInfo = GsonUtil.fromJson(resultInfo.purchaseProductInfo, PurchaseProductInfo::class.java)
            // Only purchaseState 0 counts as paid. Any other state becomes the failure code, for
            // example state 2 gives IapApiException(2), and unparsable JSON gives -1.
            if (purchaseProductInfo != null && purchaseProductInfo.purchaseState == 0) {
                PayLog.log("HonorIap purchaseState=PAID")
                activityScope(activity).launch {
                    // Success is reported before consume runs, so the caller does not wait on
                    // consumption, whose errors are ignored.
                    if (verifyToken(purchaseProductInfo.purchaseToken)) {
                        purchaseCallback?.invoke(Result.success(true))
                        purchaseCallback = null
                        consume(purchaseProductInfo.purchaseToken)
                    } else {
                        // A paid purchase whose token fails server verification is reported as an
                        // event and returned as failure code -1.
                        PaymentReporter.reportPaymentEvent(
                            "pay_hn_fail_not_verify",
                            mapOf("purchaseToken" to purchaseProductInfo.purchaseToken)
                        )
                        purchaseCallback?.invoke(Result.failure(HonorApiException(IapApiException(-1))))
                        purchaseCallback = null
                    }
                }
            } else {
                purchaseCallback?.invoke(
                    Result.failure(HonorApiException(IapApiException(purchaseProductInfo?.purchaseState ?: errorCode)))
                )
                purchaseCallback = null
            }
        } else if (requestCode == 61002) {
            // A cancelled sign-in page is reported as code -2 with the localized cancel message
            // and skips parsing the intent.
            if (resultCode == Activity.RESULT_CANCELED) {
                PayLog.log("huawei onActivityResult resultCode = Activity.RESULT_CANCELED")
                payCallback?.onFailure(-2, "", PaySdk.context.getString(R.string.pay_sdk_login_cancel))
                payCallback = null
                return
            }
            val task = HonorIdSignInManager.parseAuthResultFromIntent(resultCode, data)
            if (task.isSuccessful) {
                val authAccount = task.result
                PayLog.log("honor onActivityResult authorizationCode received")
                activityScope(activity).launch {
                    // payCallback is passed in and only cleared after this call returns inside the
                    // coroutine.
                    ThirdPartyLogin.login(9, authAccount.authorizationCode, payCallback)
                    payCallback = null
                }
            } else {
                val exception = task.exception
                PayLog.log("honor onActivityResult parseAuthResult fail ($exception)")
                if (exception is ApiException) {
                    errorCode = exception.statusCode
                }
                payCallback?.onFailure(errorCode, "", exception?.message ?: "")
                payCallback = null
            }
        }
    }

    /**
     * The callback runs from the SDK listeners when the check completes, and a success here does
     * not set envReady.
     */
    fun ensureEnvReady(callback: (Result<Boolean>) -> Unit) {
        if (envReady) {
            callback(Result.success(true))
            return
        }
        iapClient.checkEnvReady()
            .addOnSuccessListener { callback(Result.success(true)) }
            .addOnFailureListener { callback(Result.failure(it)) }
    }

    /** 荣耀商品信息 */
    suspend fun queryProducts(productType: Int, productIds: ArrayList<String>): List<ProductInfo> {
        // An unavailable environment and a failed query both yield an empty list, so callers
        // cannot tell them apart.
        if (!isEnvReady()) return emptyList()

        val req = ProductInfoReq().apply {
            this.productType = productType
            this.productIds = productIds
        }
        return iapClient.getProductInfo(req)
            .awaitTask()
            .onFailure {
                if (it is HonorApiException) {
                    PayLog.log("HonorIap productIds=$productIds querySubProducts fail, ${it.data}")
                }
            }
            .getOrNull()?.productInfos ?: emptyList()
    }

    /** 荣耀查询购买, 并消耗型商品进行自动补单 */
    suspend fun queryOwnedPurchases(productType: Int): List<String> {
        if (!isEnvReady()) return emptyList()

        val req = OwnedPurchasesReq().apply {
            this.productType = productType
        }
        // Gets a client from Iap.getIapClient here instead of reusing the lazy iapClient.
        val result = Iap.getIapClient(PaySdk.context).obtainOwnedPurchases(req)
            .awaitTask()    // 异步转协程

        val subIds = arrayListOf<String>()

        if (result.isSuccess) {
            val ownedPurchases = result.getOrNull()
            PayLog.log("HonorIap obtainOwnedPurchases result:\n$ownedPurchases")
            // If parsing or verification throws, runCatching ends the loop quietly and the ids
            // collected so far are still returned.
            runCatching {
                (ownedPurchases?.purchaseList ?: emptyList()).forEach {
                    val info = GsonUtil.fromJson(it, PurchaseProductInfo::class.java)
                    if (info != null && verifyToken(info.purchaseToken)) {
                        subIds.add(info.productId)
                        // Verified ids are returned for every product type, but only type 0
                        // purchases in paid state are consumed, which completes pending consumable
                        // orders.
                        if (productType == 0 && info.purchaseState == 0) {
                            consume(info.purchaseToken)
                        }
                    } else {
                        val map = mapOf(
                            "purchaseToken" to (info?.purchaseToken ?: ""),
                        )
                        PaymentReporter.reportPaymentEvent("pay_hn_owned_not_verify", map)
                    }
                }
            }
        }
        result.onFailure {
            if (it is HonorApiException) {
                PayLog.log("HonorIap queryOwnedSubscriptions fail, ${it.data}")
            }
        }
        return subIds
    }

    /** 荣耀任务转为挂起调用, 结果以Result返回 */
    suspend fun <TResult> Task<TResult>.awaitTask(): Result<TResult> = suspendCancellableCoroutine { cont ->
        addOnSuccessListener { cont.resume(Result.success(it)) }
            .addOnFailureListener {
                // IAP errors are wrapped in HonorApiException so callers can read their data, and
                // other errors pass through unchanged.
                cont.resume(Result.failure(if (it is IapApiException) HonorApiException(it) else it))
            }
    }

    /** 消耗商品, 失败时忽略 */
    suspend fun consume(purchaseToken: String) {
        // awaitTask reports SDK failures as a Result that is discarded here, and the catch handles
        // exceptions thrown directly.
        try {
            withContext(Dispatchers.IO) {
                iapClient.consumePurchase(ConsumeReq().apply { this.purchaseToken = purchaseToken }).awaitTask()
            }
        } catch (e: Exception) {
            // 消耗失败不影响主流程
        }
    }

    /** 空token不做服务端校验 */
    private suspend fun verifyToken(purchaseToken: String): Boolean {
        // An empty token fails without a network call; otherwise the server decides, with an empty
        // second argument.
        if (purchaseToken.isEmpty()) return false
        return Request.verifyPurchase(purchaseToken, "")
    }

    /**
     * productId is a plain constructor parameter and is not stored as a property.
     */
    abstract class ProductHonorPurchaseHolder(productId: String)

}
