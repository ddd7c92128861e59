/*
 * Runs the Huawei purchase step once an earlier step reports its Result<Unit>. On success it
 * builds a purchase-intent request, gets the payment screen from the IAP client, stores a pending
 * callback in HuaweiIap and launches the screen. The screen's result returns through
 * HuaweiIap.handleActivityResult with request code 61001, and every failure reaches onResult as a
 * failed Result.
 */
package com.tools.pay.platform

import activityresult.IntentLauncher
import android.app.Activity
import androidx.activity.result.ActivityResult
import app.pay.PaySdk
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.tools.pay.PayRepository

/**
 * 华为支付流程
 */
class HuaweiPurchase(
    private val productId: String,
    private val priceType: Int,
    private val onResult: (Result<Boolean>) -> Unit,
    private val activity: Activity
) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        if (result.isSuccess) {
            val req = PurchaseIntentReq().apply {
                this.productId = this@HuaweiPurchase.productId
                this.priceType = this@HuaweiPurchase.priceType
                // The payload is the device token, or the persisted token when waitForDeviceToken
                // returns null.
                this.developerPayload = PaySdk.waitForDeviceToken() ?: PayRepository.tokenPersist()
            }
            Iap.getIapClient(PaySdk.context)
                .createPurchaseIntent(req)
                .addOnSuccessListener { purchaseIntentResult ->
                    onIntentResult(activity, onResult, productId, priceType, purchaseIntentResult)
                }
                .addOnFailureListener { notifyFailure(onResult, it) }
        } else {
            // A failed earlier step is forwarded. exceptionOrNull is non-null here because
            // isSuccess was false.
            onResult(Result.failure(result.exceptionOrNull()!!))
        }
    }

    /**
     * The price type becomes the base class's resultCode, which handleActivityResult reads to
     * choose its 60051 and -1/1 branches.
     */
    class PurchaseIntentCallback(
        productId: String,
        priceType: Int,
        private val callback: (Result<Boolean>) -> Unit
    ) : HuaweiIap.PurchaseRequest(productId, priceType) {
        override fun onResult(result: Result<Boolean>) {
            callback(result)
        }
    }

    private companion object {
        fun notifyFailure(callback: (Result<Boolean>) -> Unit, exception: Exception) {
            callback(Result.failure(exception))
        }

        /**
         * 启动支付界面
         */
        fun onIntentResult(activity: Activity, callback: (Result<Boolean>) -> Unit, productId: String, priceType: Int, purchaseIntent: PurchaseIntentResult) {
            // Stored before launching so that the result handler finds it.
            HuaweiIap.pendingCallback = PurchaseIntentCallback(
                productId, priceType, callback
            )
            val resolutionIntent = purchaseIntent.status?.resolutionIntent
            val status = purchaseIntent.status
            // When guardListener returns false, the screen is started with
            // startResolutionForResult and code 61001. If that throws, the pending callback is
            // cleared and the caller gets the exception.
            if (!IntentLauncher.guardListener(activity, resolutionIntent, status?.resolution) { activityResult: ActivityResult ->
                    HuaweiIap.handleActivityResult(activity, 61001, activityResult.resultCode, activityResult.data)
                }) {
                try {
                    purchaseIntent.status?.startResolutionForResult(activity, 61001)
                } catch (e: Exception) {
                    HuaweiIap.pendingCallback = null
                    callback(Result.failure(e))
                }
            }
        }
    }
}
