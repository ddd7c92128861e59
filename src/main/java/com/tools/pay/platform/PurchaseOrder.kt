/*
 * Reacts to an environment-readiness result: failure goes straight to the callback, while success
 * requests a product order intent and launches it. A PendingPurchase stored in
 * HonorIap.purchaseCallback links the launched intent's result back to the callback. Order errors
 * reach the callback wrapped in HonorApiException, and two error codes also start owned-purchase
 * queries.
 */
package com.tools.pay.platform

import activityresult.IntentLauncher
import android.app.Activity
import androidx.activity.result.ActivityResult
import com.hihonor.appmarketjointsdk.sdk.utils.GsonUtil
import com.hihonor.iap.framework.data.ApiException
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq
import com.hihonor.iap.sdk.bean.ProductOrderIntentResult
import com.tools.pay.PayRepository
import kotlinx.coroutines.launch
import logging.PayLog
import app.pay.PaySdkHolder

internal class PurchaseOrder(
    private val productId: String,
    private val productType: Int,
    private val activity: Activity,
    private val callback: (Result<Boolean>) -> Unit,
) : (Result<Boolean>) -> Unit {

    override fun invoke(result: Result<Boolean>) {
        // A failed readiness result is passed through unchanged, so its original exception reaches
        // the caller.
        if (!result.isSuccess) {
            callback(result); return
        }
        val req = ProductOrderIntentReq().apply {
            this.productId = this@PurchaseOrder.productId
            this.productType = this@PurchaseOrder.productType
            // The payload is JSON holding the package name, the PayRepository token and the device
            // token.
            this.developerPayload = GsonUtil.toJson(mapOf(
                "pkg" to activity.packageName,
                "tk" to PayRepository.getToken(),
                "userId" to PaySdkHolder.getDeviceToken()
            ))
            this.needSandboxTest = HonorIap.pendingRequestCode

        }
        HonorIap.iapClient.createProductOrderIntent(req)
            .addOnSuccessListener { orderResult: ProductOrderIntentResult ->
                launchOrderIntent(
                    activity,
                    callback,
                    productId,
                    productType,
                    orderResult,
                )
            }
            .addOnFailureListener { e ->
                handleOrderFailure(callback, productType, activity, e)
            }

    }

    companion object {
        private fun handleOrderFailure(
            callback: (Result<Boolean>) -> Unit,
            productType: Int,
            activity: Activity,
            e: ApiException,
        ) {
            PayLog.log("HonorIap createProductOrderIntent fail , $e")
            // The callback hears of the failure first; the follow-up queries below do not change
            // what it received.
            callback(Result.failure(HonorApiException(e)))
            val code = e.errorCode
            // For code 10406, only product type 0 triggers a query of owned type-0 purchases;
            // other types do nothing further.
            if (code == 10406) {
                if (productType == 0) {
                    HonorIap.activityScope(activity).launch { HonorIap.queryOwnedPurchases(0) }
                }
            } else if (code == 10418) {
                // For code 10418, owned type-2 purchases are queried, and
                // PaySdkHolder.awaitPayResult runs only when that list is non-empty.
                HonorIap.activityScope(activity).launch {
                    val purchases =
                        HonorIap.queryOwnedPurchases(2)
                    if (purchases.isNotEmpty()) PaySdkHolder.awaitPayResult()
                }
            }
        }

        internal fun launchOrderIntent(
            activity: Activity,
            callback: (Result<Boolean>) -> Unit,
            productId: String,
            productType: Int,
            result: ProductOrderIntentResult,
        ) {
            // Set before launching so the activity result can reach this callback; it replaces any
            // earlier pending purchase.
            HonorIap.purchaseCallback = PendingPurchase(productId, callback)
            // When IntentLauncher.launch returns false, the deprecated startActivityForResult is
            // used with the same code 61001.
            if (!IntentLauncher.launch(activity, result.intent, null,
                    { activityResult: ActivityResult ->
                        HonorIap.handleActivityResult(
                            activity,
                            61001,
                            activityResult.resultCode,
                            activityResult.data,
                        )
                    }
                )) {
                try {
                    @Suppress("DEPRECATION")
                    activity.startActivityForResult(result.intent, 61001)
                } catch (e: Exception) {
                    // Clears the pending purchase because no intent started, then hands the
                    // exception to the callback.
                    HonorIap.purchaseCallback = null; callback(Result.failure(e))
                }
            }
        }
    }
}
