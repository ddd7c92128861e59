/*
 * Connects the shared payment channel interface to HonorIap for platform id 7. configureSkus loads
 * every sku, then, if enabled, queries HonorIap once per price type for channel-7 skus and merges
 * each returned product into the matching sku. pay maps the sku type to a price type (1→1, 3→0,
 * otherwise 2), starts a purchase, and turns the outcome into a reported event and a callback
 * call.
 */
package com.tools.pay.platform

import channel.PayChannel
import channel.PayRequest
import com.tools.pay.PaySdk.PaySdkPayCallback
import com.tools.pay.honor.R
import app.model.Sku
import app.pay.PaySdkHolder
import app.pay.PaymentReporter

object Honor : PayChannel {
    override val platformId: Int get() = 7

    override suspend fun configureSkus(enabled: Boolean, skus: List<Sku>) {
        loadSkus(skus)
        // loadSkus runs even when disabled; only the Honor product query is skipped.
        if (!enabled) return
        val honorSkus = skus.filter { it.payChannel == 7 }
        if (honorSkus.isEmpty()) return
        val consumes = honorSkus.filter { it.skuType == 2 }
        // Skus without a third-party id contribute an empty string to the query list.
        mergeHonorProducts(honorSkus, 2, consumes.mapTo(ArrayList()) { it.thirdSkuId ?: "" })

        val nonConsumes = honorSkus.filter { it.skuType == 3 }
        mergeHonorProducts(honorSkus, 0, nonConsumes.mapTo(ArrayList()) { it.thirdSkuId ?: "" })

        val subscriptions = honorSkus.filter { it.skuType == 1 }
        mergeHonorProducts(honorSkus, 1, subscriptions.mapTo(ArrayList()) { it.thirdSkuId ?: "" })
    }

    override fun pay(request: PayRequest, callback: PaySdkPayCallback) {
        val sku = request.sku
        val productId = sku.thirdSkuId ?: ""
        val activity = request.activity
        // A missing activity or an empty product id fails at once with code -99, and no purchase
        // is started.
        if (activity == null || productId.isEmpty()) {
            callback.handleResult(-99, PaySdkHolder.context.getString(R.string.pay_sdk_honor_param_fail))
            return
        }
        // Sku type to Honor price type
        val priceType = when (sku.skuType) {
            1 -> 1
            // Example: type 3 buys with price type 0, while type 2 or any unknown type uses 2.
            3 -> 0
            else -> 2
        }
        HonorIap.purchase(activity, productId, priceType) { result ->
            if (result.isSuccess) {
                PaymentReporter.reportPaymentEvent("pay_hn_suc", null)
                callback.handlePaySuccess()
            } else {
                val error = result.exceptionOrNull()
                if (error is HonorApiException) {
                    val data = error.data
                    // A null payload reports code -1 to the callback.
                    val code = data?.errorCode ?: -1
                    val message = when (code) {
                        80001 -> {
                            PaymentReporter.reportPaymentEvent("pay_hn_cancel", null)
                            PaySdkHolder.context.getString(R.string.pay_sdk_failed_to_pay_user_cancel)
                        }
                        80005 -> {
                            PaymentReporter.reportPaymentEvent("pay_hn_fail_not_login", null)
                            PaySdkHolder.context.getString(R.string.pay_sdk_honor_not_login)
                        }
                        10501 -> {
                            PaymentReporter.reportPaymentEvent("pay_hn_fail_owned_perm", null)
                            PaySdkHolder.context.getString(R.string.pay_sdk_honor_owned)
                        }
                        10406 -> {
                            PaymentReporter.reportPaymentEvent("pay_hn_fail_owned_perm", null)
                            PaySdkHolder.context.getString(R.string.pay_sdk_honor_owned)
                        }
                        10418 -> {
                            PaymentReporter.reportPaymentEvent("pay_hn_fail_owned_sub", null)
                            PaySdkHolder.context.getString(R.string.pay_sdk_honor_owned_sub)
                        }
                        else -> {
                            // Unlisted codes report an event named after the code, e.g. code 20000
                            // reports pay_hn_fail_20000, and pass a null message.
                            PaymentReporter.reportPaymentEvent("pay_hn_fail_${code}", null)
                            null
                        }
                    }
                    callback.handleResult(code, message)
                } else {
                    // Errors that are not HonorApiException lose their detail and fail with -1.
                    callback.fail(-1)
                }
            }
        }
    }

    suspend fun mergeHonorProducts(skus: List<Sku>, priceType: Int, productIds: ArrayList<String>) {
        if (productIds.isEmpty()) return
        val list = HonorIap.queryProducts(priceType, productIds)
        // Searches the whole skus list, so only the first sku that shares a product id receives
        // the merge, and products with no matching sku are ignored.
        list.forEach { product -> skus.find { it.thirdSkuId == product.productId }?.mergeThirdSku(product) }
    }
}
