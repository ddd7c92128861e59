package com.tools.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.Sku
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.entity.User
import com.tools.pay.net.Request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The pay SDK's entry: user, VIP state, goods and orders, all answered by the pay backend
 * (Request.baseUrl). VIP is only what the backend says; nothing here grants it.
 */
@SuppressLint("StaticFieldLeak")
object PaySdk {
    lateinit var context: Context

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val gson = Gson()

    /** Result of a payment: code 0 is paid; any other code is a failure with its message. */
    fun interface PaySdkPayCallback {
        fun handleResult(code: Int, message: String)
    }

    /** State of a pay order on the backend. */
    class PayOrderStatus(val orderId: String, val status: Int) {
        /** The backend marks a paid order with status 1. */
        val isPaySuccess: Boolean get() = status == 1
    }

    fun isInit(): Boolean = ::context.isInitialized

    /** The WeChat API of the last WeChat payment; WeChat's result page (RealWXEntryActivity) hands its answer to it. */
    var wxApi: IWXAPI? = null

    /** The name of a pay channel's app; channels without a known name map to an empty string. */
    fun getChannelName(payChannel: Int): String = when (payChannel) {
        0 -> context.getString(R.string.pay_sdk_wx_app)
        1 -> context.getString(R.string.pay_sdk_alipay_app)
        5 -> context.getString(R.string.pay_sdk_huawei_pay)
        7 -> context.getString(R.string.pay_sdk_honor_pay)
        else -> ""
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun isVip(): Boolean = ::context.isInitialized && PaySettings.isVip

    fun isLogin(): Boolean = ::context.isInitialized && PaySettings.isLogin

    /** After a sign-in the user (and VIP state) is fetched again. */
    fun onLoginSuccess() {
        scope.launch { queryUser() }
    }

    suspend fun queryUser(): User? {
        val result = Request.call("/api/v1/user/info")
        val user = if (result.isSuccess) result.data?.let { gson.fromJson(it, User::class.java) } else null
        if (user != null) {
            PaySettings.userId = user.userId ?: ""
            PaySettings.isVip = user.isVip
            PaySettings.isLogin = !user.loginToken.isNullOrBlank()
        } else if (result.isSuccess) {
            PaySettings.clearUser()
        }
        return user
    }

    /** Goods of one page; third-party (Huawei / Honor) goods need their SDKs, absent here. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun querySkus(page: String, isAutoQueryThirdSku: Boolean = false): List<Sku> {
        val result = Request.call("/api/v1/sku/skuAll?page=$page")
        if (!result.isSuccess || result.data == null) return emptyList()
        return runCatching {
            gson.fromJson<List<Sku>>(result.data, object : TypeToken<List<Sku>>() {}.type)
        }.getOrNull().orEmpty()
    }

    suspend fun querySubscribeInfo(payChannel: Int): SubscribeInfo? {
        val result = Request.call("/api/v1/user/subscribe/info?payChannel=$payChannel")
        if (!result.isSuccess || result.data == null) return null
        return runCatching { gson.fromJson(result.data, SubscribeInfo::class.java) }.getOrNull()
    }

    /** True when any pay channel holds a running automatic renewal. */
    suspend fun isOnSubscribe(): Boolean =
        listOf(1, 0, 5, 7).any { querySubscribeInfo(it)?.renewalStatus == 1 }

    suspend fun queryPayOrderStatus(orderId: String): PayOrderStatus? {
        val result = Request.call("/api/v1/sku/order/status?orderId=$orderId")
        if (!result.isSuccess) return null
        val status = result.data?.takeIf { it.isJsonObject }?.asJsonObject?.get("status")?.asInt ?: 0
        return PayOrderStatus(orderId, status)
    }

    /** Creates the order of sku on the backend and answers its id, or null with the error code. */
    suspend fun createOrder(sku: Sku, payChannel: Int): Pair<String?, String> {
        val result = Request.call(
            "/api/v1/sku/order/create",
            mapOf("skuId" to sku.id, "payChannel" to payChannel)
        )
        val orderId = result.data?.takeIf { it.isJsonObject }?.asJsonObject?.get("orderId")?.asString
        return (if (result.isSuccess) orderId else null) to result.message
    }

    /** Failure codes of pay: the user left the payment, the order is unpaid, the channel is missing,
     * the backend wants a signed-in user. */
    const val PAY_CANCEL = -2
    const val PAY_NOT_PAID = -3
    const val PAY_CHANNEL_UNAVAILABLE = -10
    const val PAY_NEED_LOGIN = -4

    /**
     * Pays sku on payChannel (0 WeChat, 1 Alipay): creates the order on the backend, hands it to
     * the channel's app and answers (0, "") only when the backend then reports the order paid;
     * otherwise a failure code above with its message.
     */
    suspend fun pay(activity: Activity, sku: Sku, payChannel: Int): Pair<Int, String> {
        val result = Request.call("/api/v1/sku/order/create", mapOf("skuId" to sku.id, "payChannel" to payChannel))
        if (result.code == 401) return PAY_NEED_LOGIN to result.message
        val order = result.data?.takeIf { result.isSuccess && it.isJsonObject }?.asJsonObject
            ?: return PAY_NOT_PAID to result.message
        val orderId = order.get("orderId")?.asString ?: return PAY_NOT_PAID to result.message
        when (payChannel) {
            0 -> {
                val appId = order.get("appId")?.asString.orEmpty()
                val api = WXAPIFactory.createWXAPI(context, appId, false).also { wxApi = it }
                if (appId.isEmpty() || !api.isWXAppInstalled) return PAY_CHANNEL_UNAVAILABLE to "WeChat is not installed"
                api.registerApp(appId)
                api.sendReq(PayReq().apply {
                    this.appId = appId
                    partnerId = order.get("partnerId")?.asString
                    prepayId = order.get("prepayId")?.asString
                    packageValue = order.get("extPackage")?.asString
                    nonceStr = order.get("nonceStr")?.asString
                    timeStamp = order.get("timeStamp")?.asString
                    sign = order.get("sign")?.asString
                })
            }
            1 -> {
                val orderStr = order.get("orderStr")?.asString.orEmpty()
                val status = withContext(Dispatchers.IO) {
                    runCatching { PayTask(activity).payV2(orderStr, true)["resultStatus"] }.getOrNull()
                }
                if (status == "6001") return PAY_CANCEL to "cancel"
                if (status != "9000") return PAY_NOT_PAID to "alipay $status"
            }
            else -> return PAY_CHANNEL_UNAVAILABLE to "pay channel $payChannel unavailable"
        }
        return if (queryPayOrderStatus(orderId)?.isPaySuccess == true) 0 to "" else PAY_NOT_PAID to "order $orderId unpaid"
    }

    /** Stops the automatic renewal running on payChannel; true when the backend stopped one. */
    suspend fun unsubscribe(payChannel: Int): Boolean =
        Request.call("/api/v1/sku/payment/unsubscribe?payChannel=$payChannel", emptyMap()).isSuccess

    /** The About screen's test back door: signs in the backend's test account. */
    suspend fun addVipDay(account: String, password: String) {
        Request.loginTestUser(account, password)
    }

    /** Signs out on the backend and forgets the user kept on this device. */
    suspend fun logout(): Boolean {
        val ok = Request.logout()
        if (ok) clearAll()
        return ok
    }

    /** Forgets the user and VIP state kept on this device. */
    fun clearAll() {
        if (!::context.isInitialized) return
        PaySettings.clearUser()
        context.getSharedPreferences("pay_conf", Context.MODE_PRIVATE).edit().clear().apply()
    }

    /** Opens the activity named className (a screen of the app). */
    fun skipToActivity(className: String) {
        runCatching {
            context.startActivity(
                Intent().setClassName(context, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /** Opens the app's paywall. */
    fun showPayPage(activity: Activity) {
        runCatching {
            activity.startActivity(Intent().setClassName(activity, "com.ixrozo.pay.ui.SubMultiProductsActivity"))
        }
    }
}
