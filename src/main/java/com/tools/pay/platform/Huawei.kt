/*
 * Implements the Huawei in-app purchase channel as one shared object. handlePendingOrders fills
 * this channel's SKUs with product details from IAP queries. pay checks the request, maps the SKU
 * type to an IAP price type and hands a HuaweiPurchase to HuaweiIap.checkEnvReady. The nested
 * result callback turns the outcome into a success call, or into a status code with a localized
 * message, and reports an event for each case.
 */
package com.tools.pay.platform

import android.app.Activity
import app.channel.PayCallback
import app.channel.PayChannel
import app.channel.PayRequest
import app.channel.SubscriptionPageListener
import app.model.Sku
import app.pay.PaySdkHolder
import app.pay.PaymentReporter
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.StartIapActivityReq
import com.tools.pay.PaySdk.PaySdkPayCallback
import com.tools.pay.huawei.R

/**
 * 华为支付平台实现（单例模式）
 * 
 * 封装华为 HMS IAP 支付相关的平台特定逻辑。
 */
object Huawei : PayChannel {

    /**
     * The default preparation always runs first. Product queries follow only when
     * shouldStartClickProcess is true and at least one SKU belongs to channel 5.
     */
    override suspend fun handlePendingOrders(shouldStartClickProcess: Boolean, currentSkuDetails: List<Sku>) {
        // 先执行默认处理
        PayChannel.PayPlatformDefaults.prepare(currentSkuDetails)

        if (!shouldStartClickProcess) {
            return
        }

        val huaweiSkus = currentSkuDetails.filter { it.payChannel == getChannelType() }
        if (huaweiSkus.isEmpty()) return

        // skuType: 2 订阅，3 消耗型，1 非消耗型
        val subscriptions = huaweiSkus
            .filter { it.skuType == 2 }
            .map { it.thirdSkuId ?: "" }
        // The three groups are queried one price type at a time, and an empty group makes no
        // query. A null thirdSkuId is still sent, as an empty string.
        applyProductInfos(huaweiSkus, IapClient.PriceType.IN_APP_SUBSCRIPTION, ArrayList(subscriptions))

        val consumables = huaweiSkus
            .filter { it.skuType == 3 }
            .map { it.thirdSkuId ?: "" }
        applyProductInfos(huaweiSkus, IapClient.PriceType.IN_APP_CONSUMABLE, ArrayList(consumables))

        val nonConsumables = huaweiSkus
            .filter { it.skuType == 1 }
            .map { it.thirdSkuId ?: "" }
        applyProductInfos(huaweiSkus, IapClient.PriceType.IN_APP_NONCONSUMABLE, ArrayList(nonConsumables))
    }

    override fun pay(request: PayRequest, callback: PaySdkPayCallback) {
        val sku = request.sku
        val skuThirdId = sku.thirdSkuId ?: ""
        val activity = request.activity

        // With no activity or an empty product id, nothing is launched and the caller gets -99
        // with the localized parameter-error message.
        if (activity == null || skuThirdId.isEmpty()) {
            callback.handleResult(-99, PaySdkHolder.context.getString(R.string.pay_sdk_huawei_param_fail))
            return
        }

        // Any skuType other than 1 or 3 is bought as a subscription; for example, skuType 2, or an
        // unexpected 7, both give IN_APP_SUBSCRIPTION.
        val priceType = when (sku.skuType) {
            1 -> IapClient.PriceType.IN_APP_NONCONSUMABLE
            3 -> IapClient.PriceType.IN_APP_CONSUMABLE
            else -> IapClient.PriceType.IN_APP_SUBSCRIPTION
        }

        // The price type goes into the callback so an already-owned failure can choose the
        // subscription-specific message.
        val onResult = HuaweiPayResultCallback(callback, priceType)

        // The purchase travels as one object, and its outcome comes back only through onResult.
        HuaweiIap.checkEnvReady(
            HuaweiPurchase(
                productId = skuThirdId,
                priceType = priceType,
                onResult = onResult,
                activityContext = activity
            )
        )
    }

    /**
     * handlePendingOrders compares each Sku.payChannel with this value to select its SKUs.
     */
    override fun getChannelType(): Int = 5

    private suspend fun applyProductInfos(skus: List<Sku>, type: Int, list: ArrayList<String>) {
        if (list.isEmpty()) return

        // Each returned product is matched to the first SKU with the same thirdSkuId. Products
        // with no match are ignored, and if two SKUs share an id, only the first one receives the
        // details.
        HuaweiIap.queryProductInfo(type, list).forEach { product ->
            skus.firstOrNull { it.thirdSkuId == product.productId }?.setThirdSku(product)
        }
    }

    /**
     * 打开华为订阅页
     *
     * @param activity 当前 Activity
     * @param productId 具体商品ID，null 或空白则打开订阅管理页，否则打开该商品的订阅页
     */
    fun openSubscriptionPage(activity: Activity, productId: String?) {
        val iapClient = Iap.getIapClient(PaySdkHolder.context)
        val req = StartIapActivityReq().apply {
            type = if (productId.isNullOrBlank()) {
                2
            } else {
                3
            }
            // A blank id still selects type 2 but is assigned here unchanged.
            subscribeProductId = productId
        }
        // Only the success result is handled, by SubscriptionPageListener bound to the given
        // activity.
        iapClient.startIapActivity(req)
            .addOnSuccessListener(SubscriptionPageListener(activity))
    }

    /**
     * Adapts the Result delivered by HuaweiIap into PayCallback calls; payType holds the IapClient
     * price type of the purchase.
     */
    private class HuaweiPayResultCallback(
        private val callback: PayCallback,
        private val payType: Int
    ) : (Result<Any>) -> Unit {
        override fun invoke(result: Result<Any>) {
            result.also { res ->
                if (res.isSuccess) {
                    PaymentReporter.reportPaymentEvent("pay_hw_suc", null)
                    (callback as PaySdkPayCallback).handlePaySuccess()
                } else {
                    val exception = result.exceptionOrNull()
                    if (exception is IapApiException) {
                        val returnCode = exception.statusCode
                        // Status codes 60051, 60050 and 60000 each report their own event and
                        // return a localized message. Any other code reports an event named after
                        // it, for example pay_hw_fail_123, and passes a null message together with
                        // the code.
                        val message: String? = when (returnCode) {
                            60051 -> {
                                PaymentReporter.reportPaymentEvent("pay_hw_fail_owned", null)
                                PaySdkHolder.context.getString(
                                    if (payType == IapClient.PriceType.IN_APP_SUBSCRIPTION)
                                        R.string.pay_sdk_huawei_owned_sub else R.string.pay_sdk_huawei_owned
                                )
                            }
                            60050 -> {
                                PaymentReporter.reportPaymentEvent("pay_hw_fail_not_login", null)
                                PaySdkHolder.context.getString(R.string.pay_sdk_huawei_not_login)
                            }
                            60000 -> {
                                PaymentReporter.reportPaymentEvent("pay_hw_cancel", null)
                                PaySdkHolder.context.getString(R.string.pay_sdk_failed_to_pay_user_cancel)
                            }
                            else -> {
                                PaymentReporter.reportPaymentEvent("pay_hw_fail_$returnCode", null)
                                null
                            }
                        }
                        (callback as PaySdkPayCallback).handleResult(returnCode, message)
                    } else {
                        // A failure that is not an IapApiException reports no event and notifies
                        // failure with code -1.
                        PayCallback.notifyFailure(callback, -1)
                    }
                }
            }
        }
    }
}
