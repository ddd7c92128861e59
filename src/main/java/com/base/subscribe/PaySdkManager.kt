/*
 * A single entry point over PaySdk for the subscription flow. It gates Huawei and Honor calls on
 * the PayUtils support checks, preloads SKUs per page into SkuDataHolder, and formats SKU prices
 * for UI callbacks. Pay channels are plain ints, and 5 is treated as Huawei and 7 as Honor
 * throughout. Queries for an unsupported platform return a one-element list instead of failing.
 * Subscription lookups fan out across channels at the same time. The price helpers call their
 * callback only when both the SKU and the callback are non-null.
 */
package com.base.subscribe

import android.app.Activity
import androidx.annotation.Keep
import com.base.sub.ErrorHandlerContext
import com.base.sub.LocalStorage
import com.base.sub.LogUtil
import com.base.sub.PriceFormatter
import com.base.sub.SkuTagCallback
import com.base.sub.TimerTagCallback
import com.base.subscribe.manager.SkuDataHolder
import com.base.subscribe.utils.getMainScope
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.platform.checkHMSCore
import com.tools.pay.platform.loginHonor
import com.tools.pay.platform.loginHuawei
import com.tools.pay.platform.openHuaweiSubscriptionPage
import com.tools.pay.platform.queryHonorOwnedPurchases
import com.tools.pay.platform.queryHuaweiOwnedPurchases
import com.tools.pay.utils.PayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

@Keep
object PaySdkManager {

    private const val TAG = "PaySdkManager"

    /**
     * 分页ID
     */
    val PAGE_MULTIPLE = "page1"
    val PAGE_EXIT_DIALOG = "page2"
    val PAGE_UN_PAY_DIALOG = "page3"
    val PAGE_SINGLE = "page4"
    val PAGE_DISCOUNT = "page5"

    /**
     * 已经是vip
     */
    const val CODE_ALREADY_IS_VIP = "H3017"

    /**
     * 清除本地支付信息
     */
    fun clearAllLocalData(): Unit = SkuDataHolder.clearAll()

    /**
     * 清除本地支付信息
     */
    fun clearLocalDataByPage(page: String): Unit = SkuDataHolder.clear(page)

    fun onLoginSuccess(): Unit = PaySdk.onLoginSuccess()

    fun clearTestVip(onClear: () -> Unit) {
        // The job runs on the main dispatcher with ErrorHandlerContext attached, so onClear runs
        // on the main thread and only after local storage has been cleared.
        getMainScope().launch(ErrorHandlerContext(null) + Dispatchers.Main) {
            clearLocalUserInfo()
            onClear.invoke()
        }
    }

    fun clearLocalUserInfo() {
        LocalStorage.getInstance().clear()
    }

    /**
     * 判断是否是华为渠道的商品
     */
    fun isHuaWeiSku(payChancel: Int): Boolean {
        // Channel 5 means Huawei here, and isNeedQueryThirdSku uses the same code.
        return 5 == payChancel
    }

    /**
     * 判断是否是 荣耀 渠道的商品
     */
    fun isHonorSku(payChancel: Int): Boolean {
        // Channel 7 means Honor here, and isNeedQueryThirdSku uses the same code.
        return 7 == payChancel
    }

    /**
     * 查询华为订阅信息
     */
    suspend fun queryHuaweiOwnedPurchases(skuType: Int): List<String> {
        // When Huawei pay is unsupported the result is a one-element list rather than an empty
        // one, so an isEmpty() check by callers sees one entry.
        return if (isSupportHuaweiPay()) {
            PaySdk.queryHuaweiOwnedPurchases(skuType)
        } else {
            listOf("")
        }
    }

    /**
     * 查询荣耀订阅信息
     */
    suspend fun queryHonorOwnedPurchases(skuType: Int): List<String> {
        // This uses the same one-element fallback as the Huawei query when Honor pay is
        // unsupported.
        return if (isSupportHonorPay()) {
            PaySdk.queryHonorOwnedPurchases(skuType)
        } else {
            listOf("")
        }
    }

    /**
     * 是否是永久vip
     */
    fun isForeverVipSku(sku: Sku?) = sku?.customBusinessType == 4

    /**
     * 查询自动续费的信息
     * 返回否是：由于可能有查询typeCode 多个都请求，所以最后查询全部，返回首个
     */
    suspend fun querySubscribeInfo(payChannelList: List<Int> = listOf(1, 0, 5, 7)): SubscribeInfo? {
        // supervisorScope stops one failing child from cancelling its siblings, and each query
        // also turns its own exception into null.
        return supervisorScope {
            // With the default list [1, 0, 5, 7], four queries run at the same time, one per
            // channel.
            val deferredList = payChannelList.map {
                async {
                    runCatching { PaySdk.querySubscribeInfo(it) }.getOrNull()
                }
            }
            // 等待所有任务完成，并捕获可能的异常
            runCatching { deferredList.awaitAll() }.getOrNull().orEmpty().filterNotNull().firstOrNull {
                it.renewalStatus == 1
            }
        }
    }

    fun loginHuaWei(activity: Activity, loginListener: LoginListener?) {
        // When Huawei pay is unsupported this returns without calling PaySdk, so loginListener is
        // not invoked from here.
        if (isSupportHuaweiPay()) PaySdk.loginHuawei(activity, loginListener)
    }

    fun loginHonor(activity: Activity, loginListener: LoginListener?) {
        if (isSupportHonorPay()) PaySdk.loginHonor(activity, loginListener)
    }

    fun forceLoginHonorWithoutCheckEnv(activity: Activity, loginListener: LoginListener?) {
        // This skips the isSupportHonorPay check that loginHonor applies.
        PaySdk.loginHonor(activity, loginListener)
    }

    fun forceLoginHuaWeiWithoutCheckEnv(activity: Activity, loginListener: LoginListener?) {
        // This skips the isSupportHuaweiPay check that loginHuaWei applies.
        PaySdk.loginHuawei(activity, loginListener)
    }

    /**是否支持华为支付*/
    fun isSupportHuaweiPay() = PayUtils.isSupportHuaweiPay()

    /**是否支持荣耀支付*/
    fun isSupportHonorPay() = PayUtils.isSupportHonorPay()

    /**
     * 华为自带的升级弹窗
     */
    fun checkHuaWeiAppUpdate(activity: Activity) {
        if (isSupportHuaweiPay()) {
            PaySdk.checkHMSCore(activity)
        }
    }

    /**
     * 打开华为的订阅界面
     * @param productId 华为变现平台上的 productId
     */
    fun openHuaWeiSubscriptionPage(activity: Activity, productId: String?) {
        if (isSupportHuaweiPay()) PaySdk.openHuaweiSubscriptionPage(activity, productId)
    }

    /**
     * 判断是否需要查询第三方支付
     */
    fun isNeedQueryThirdSku(supportPayChanelList: List<Int>): Boolean {
        // For example, [1, 5] on a device that supports Huawei pay gives true, while [1] alone
        // gives false whatever the device supports.
        return (supportPayChanelList.contains(5) && isSupportHuaweiPay())
                || (supportPayChanelList.contains(7) && isSupportHonorPay())
    }

    /**判断是否需要显示没有促销的原价
     **/
    fun isNeedOriginalPricePlaceholder(sku: Sku?): Boolean {
        // A null SKU counts as price 0 and gives false; only a positive price returns true.
        return (sku?.price ?: 0) > 0
    }

    /**
     * 预加载的商品
     */
    suspend fun perLoadProduct(
        page: String,
        payChanelList: List<Int> = listOf(1)
    ): List<Sku> {
        // The default list [1] contains neither 5 nor 7, so by default third-party SKUs are not
        // queried.
        val isAutoQueryThirdSku = isNeedQueryThirdSku(payChanelList)
        LogUtil.d(TAG, "预加载的 Page = $page , isAutoQueryThirdSku = $isAutoQueryThirdSku")
        // The result is cached under page in SkuDataHolder before it is returned, and
        // clearLocalDataByPage and clearAllLocalData clear that cache.
        return PaySdk.querySkus(page, isAutoQueryThirdSku)
            .apply { SkuDataHolder.saveLocalDataList(page, this) }
    }

    /**
     *原价
     */
    fun getOriginalPrice(sku: Sku?, callback: ((String) -> Unit)? = null) {
        if (sku != null && callback != null) {
            // Only the original price gets the ¥ prefix, and the raw price is passed to changeF2Y
            // as a string.
            callback.invoke("¥${PriceFormatter.changeF2Y(sku.price.toString())}")
        }
    }

    /**
     *自动续费价格
     */
    fun getAutoSubPrice(sku: Sku?, callback: ((String) -> Unit)? = null) {
        if (sku != null && callback != null) {
            // The amount is returned without a currency symbol, unlike getOriginalPrice.
            callback.invoke(PriceFormatter.changeF2Y(sku.subscribePrice.toString()))
        }
    }

    /**
     *显示价格
     */
    fun getShowPrice(sku: Sku?, callback: ((String) -> Unit)? = null) {
        if (sku != null && callback != null) {
            callback.invoke(PriceFormatter.changeF2Y(sku.showPrice.toString()))
        }
    }

    fun getSkuTag(sku: Sku?, callback: ((String) -> Unit)? = null): Unit {
        // getOriginalPrice passes its ¥-prefixed string to a SkuTagCallback that wraps sku and
        // callback. Because that wrapper is never null, a null callback still reaches it, but a
        // null sku skips everything.
        getOriginalPrice(sku, SkuTagCallback(sku, callback))
    }

    /**
     * 倒计时的计算逻辑
     */
    fun getTimerTag(sku: Sku?, pageType: String, callback: ((String) -> Unit)? = null): Unit {
        // This works the same way as getSkuTag, with TimerTagCallback also receiving pageType.
        getOriginalPrice(sku, TimerTagCallback(sku, pageType, callback))
    }
}
