/*
 * Gives the app one entry point for paid features: setup, SKU and user lookups, VIP checks, price
 * and label text, and opening the subscription screens. init must run first, because it stores the
 * Application in configHolder and sets up the SDK holders, platform registry, push and the HONOR
 * SDK. queryUser and the other lookups then read from those holders. Channel codes 5 and 7 pick
 * the HuaWei and HONOR branches throughout, and any other code falls to the default branch.
 * Business type codes pick the period and status strings.
 */
package com.ixrivia.pay

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import ba.AmJointInitCallback
import ba.PayChannel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hihonor.appmarketjointsdk.bean.init.AppParams
import com.hihonor.appmarketjointsdk.sdk.AMJointSdk
import com.huawei.hms.iap.entity.ProductInfo
import com.tools.pay.PayPreferences
import com.tools.pay.PayPush
import com.tools.pay.PayRepository
import com.tools.pay.PayResponseCallback
import com.tools.pay.entity.PushMessage
import com.tools.pay.net.Request
import com.tools.pay.platform.HonorIap
import com.umeng.commonsdk.UMConfigure
import com.ixrivia.pay.base.ui.BaseTranslateStatusBarActivity
import com.ixrivia.pay.push.FlagHolder
import com.ixrivia.pay.push.MessageDetailActivity
import com.ixrivia.pay.push.NotificationPermissionActivity
import com.ixrivia.pay.push.NotificationPermissionUtils
import com.ixrivia.pay.ui.SubManagerActivity
import com.ixrivia.pay.ui.SubscriptionActivity
import logging.PayLog
import ea.formatPrice
import g1.NotificationHelper
import ha.StatsReporter
import j1.DeviceChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.pay.config.PayConfigHolder
import o6.DeviceIdUtils
import rb.EventDispatcher
import app.pay.ChannelUtils
import app.pay.DebugDispatcher
import app.pay.PayChannelRegistry
import app.pay.PaySdkHolder
import app.pay.ProcessInfo
import app.pay.PushConfig
import app.pay.PushMessageHandler
import app.pay.ReleaseDispatcher
import app.pay.SdkConfig
import app.pay.UiBridge
import app.model.Sku
import app.model.UserInfo
import java.util.Locale

/**
 * Description: 支付
 */
object PayHelper {

    /**
     * Set by init. Later in init, honorAppConfig is cleared on devices that are not HONOR, so it
     * is only non-null after init on HONOR devices that configured it.
     */
    var payConfig: PayConfig? = null

    /**
     * Set by init. Every invocation in this object wraps it in a safe call, so before init or with
     * a null value, reporting is silently skipped. The push handler always passes type 2.
     */
    var reportCallback: ((eventIdAutomatic: String, eventIdCustom: String, name: String, type: Int) -> Unit)? =
        null

    /**
     * These four hooks are only stored here by init; nothing in this object invokes them.
     */
    var agreementClick: (() -> Unit)? = null
    var privacyClick: (() -> Unit)? = null
    var openMainCallback: (() -> Unit)? = null
    var extraCallback: (() -> Unit)? = null

    /**
     * Alias for the shared holder that keeps the Application, the preferences and the cached user
     * read by queryUser and isVip.
     */
    val configHolder = PayConfigHolder

    /**
     * openSubManager sends the ordinal, not the name, so reordering these values changes what the
     * manager screen receives (HuaWei 0, HONOR 1, Ali 2, Wx 3, None 4).
     */
    enum class SupportPayChannel {
        HuaWei, HONOR, Ali, Wx, None
    }

    /**
     * Sends a GET to the base URL plus the SKU config path and suspends until PayResponseCallback
     * resumes the continuation with the result.
     */
    suspend fun fetchSkuConfig(): ResultInfo<Any?> = suspendCancellableCoroutine {
        val url = Request.baseUrl() + "/api/v1/sku/config"
        val request = okhttp3.Request.Builder().url(url).get().build()
        Request.client().newCall(request).enqueue(PayResponseCallback(it))
    }

    suspend fun querySkus(payChannel: Int): List<Sku>? {
        // The second argument is true only for channels 5 and 7. Results are then narrowed to the
        // requested channel, so asking for 5 drops any SKU whose payChannel is 7 or 1.
        return PayRepository.querySkus(null, payChannel == 5 || payChannel == 7)
            ?.filter { it.payChannel == payChannel }
    }

    /**
     * Needs init to have run, because configHolder.app is dereferenced with !!.
     */
    suspend fun queryUser(): UserInfo? {
        // A fresh user from the SDK is written as JSON into the pay_conf preferences, creating and
        // caching the preferences on first use. If the SDK returns null, the last stored user is
        // returned instead, or null when none was stored.
        var user = PaySdkHolder.queryUser()
        if (user != null) {
            val context = configHolder.app!!.applicationContext
            var preferences = configHolder.preferences
            if (preferences == null) {
                preferences = context.getSharedPreferences("pay_conf", Context.MODE_PRIVATE)
                configHolder.preferences = preferences
            }
            preferences!!.edit().putString("k_u_if", Gson().toJson(user)).apply()
        } else {
            if (configHolder.loadUserInfo() != null) {
                user = configHolder.loadUserInfo()
            }
        }
        return user
    }

    fun isHuawei(): Boolean {
        // The manufacturer check runs once, and its result is cached in DeviceChecker for later
        // calls.
        if (DeviceChecker.huaweiDevice == null) {
            DeviceChecker.huaweiDevice = "huawei".equals(Build.MANUFACTURER, ignoreCase = true)
        }
        return DeviceChecker.huaweiDevice!!
    }


    /**
     * 优先查看本地缓存的用户信息，再查看sdk是否配置需要联网的请求
     */
    fun isVip(): Boolean {
        // A cached user wins over the repository. Even a cached VIP counts only while
        // expireTimeMillis is in the future, so one that expired a millisecond ago returns false.
        // The live user and then the stored flag are consulted only when nothing is cached.
        val s = configHolder.loadUserInfo()
        return if (s != null)
            s.isVip && ((s.expireTimeMillis - System.currentTimeMillis()) > 0)
        else
            PayRepository.userInfo.value?.isVip ?: PayPreferences.isVip
    }

    /**
     * 订阅类商品
     */
    fun Sku.isSubscribed(): Boolean = skuType == 2

    /**
     * 获取当前设备支持的订阅商品内容
     */
    fun getSkuList(): List<Sku> {
        // Always returns exactly one permanent SKU with skuType 1, so isSubscribed is false for
        // it. Its channel and product detail depend on the device: 5 with an HMS ProductInfo, 7
        // with an HONOR ProductInfo, or 1 with no detail and an empty productId.
        val list = mutableListOf<Sku>()
        if (isHuawei()) {
            list.add(
                Sku(
                    "def", skuType = 1, payChannel = 5,
                    showPrice = 19800,
                    subscribePrice = 19800,
                    originSubscribePrice = 19800,
                    customBusinessType = 4, productId = "cjsbds_permanent",
                    productDetail = ProductInfo().apply {
                        productId = "cjsbds_permanent"
                        productName = "def"
                        // 198 * 1000 is an Int (198000), and multiplying by 1000L widens to Long,
                        // giving 198000000.
                        microsPrice = 198 * 1000 * 1000L
                        priceType = 1
                        subSpecialPriceMicros = 0
                    }
                )
            )
        } else if (DeviceChecker.isHonor()) {
            list.add(
                Sku(
                    "def", skuType = 1, payChannel = 7,
                    showPrice = 19800,
                    subscribePrice = 19800,
                    originSubscribePrice = 19800,
                    customBusinessType = 4, productId = "cjsbds_permanent",
                    productDetail = com.hihonor.iap.sdk.bean.ProductInfo().apply {
                        productId = "cjsbds_permanent"
                        productName = "def"
                        microsPrice = 198 * 1000 * 1000L
                        productType = 1
                        originalMicroPrice = 198 * 1000 * 1000L
                    }
                )
            )
        } else {
            list.add(
                Sku(
                    "def", skuType = 1, payChannel = 1,
                    showPrice = 19800,
                    subscribePrice = 19800,
                    originSubscribePrice = 19800,
                    customBusinessType = 4, productId = "",
                )
            )
        }
        return list
    }

    fun formatPrice(sku: Sku): String {
        // On HuaWei or HONOR devices, showPrice is used directly. Elsewhere, a non-empty external
        // JSON string is parsed and its showPrice is preferred, falling back to sku.showPrice when
        // external is null or empty or the parsed value is null.
        val a = (if (isHuawei() || DeviceChecker.isHonor())
            sku.showPrice
        else
            sku.external?.takeIf { it.isNotEmpty() }?.let {
                return@let Gson().fromJson<ShowPriceExternal>(
                    it,
                    object : TypeToken<ShowPriceExternal>() {}.type
                )
            }?.showPrice ?: sku.showPrice).toString().formatPrice()
        // Drops one trailing '0' from the formatted text, so a formatted 19.90 becomes ¥19.9. Only
        // one character is removed, so 20.00 becomes ¥20.0.
        return "¥" + if (a.last() == '0') a.substring(0 until a.lastIndex) else a
    }

    fun formatPriceWithPeriod(sku: Sku, context: Context): String {
        var a = ""
        // Non-subscription SKUs return an empty string. Subscriptions get the same trailing-zero
        // trim as formatPrice plus a slash and the period unit, which is empty for unknown
        // business types.
        if (sku.isSubscribed()) {
            val price = sku.subscribePrice.toString().formatPrice()
            a = "¥" + if (price.last() == '0') price.substring(0 until price.lastIndex) else price
            a += "/${getPeriodUnit(sku, context)}"
        }
        return a
    }

    fun getPeriodUnit(sku: Sku, context: Context): String {
        // Codes 120 to 123 reuse the units of 5, 2, 0 and 4 respectively. Code 1 fills a fixed "3"
        // into its format. Any other code yields an empty string.
        return when (sku.customBusinessType) {
            0 -> context.getString(R.string.v_s_u_y)
            1 -> context.getString(
                R.string.v_s_u_m_j,
                "3"
            )

            2 -> context.getString(R.string.v_s_u_m)
            3 -> context.getString(R.string.v_s_u_d)
            4 -> context.getString(R.string.v_s_u_f)
            5 -> context.getString(R.string.v_s_u_w)

            120 -> context.getString(R.string.v_s_u_w)
            121 -> context.getString(R.string.v_s_u_m)
            122 -> context.getString(R.string.v_s_u_y)
            123 -> context.getString(R.string.v_s_u_f)
            else -> {
                ""
            }
        }
    }

    /**
     * 获取当前商品状态
     */
    fun getStatusText(sku: Sku, context: Context): String {
        var a = ""
        if (sku.isSubscribed()) {
            // A trial of more than one day shows the count followed by the day unit, so 7 becomes
            // "7" plus that unit. One day or fewer uses the single-day string.
            if (sku.onTrial) {
                var days =
                    if (sku.trialDays > 1) sku.trialDays.toString() + context.getString(R.string.v_s_u_d) else context.getString(
                        R.string.v_s_u_d_o
                    )
                // The free-trial wording is chosen only when showPrice is 0 and external is null.
                // A zero price with external data still gets the other trial text.
                a = if (sku.showPrice == 0L && sku.external == null) context.getString(
                    R.string.v_s_f_t_d,
                    days
                )
                else
                    context.getString(R.string.v_s_f_d, days)
            } else {
                // Subscriptions not on trial map business types to their status strings, with 120
                // sharing the branch of 5. Unknown codes give an empty string.
                a = when (sku.customBusinessType) {
                    0 -> context.getString(R.string.v_s_u_y_o)
                    1 -> context.getString(
                        R.string.v_s_u_m_j,
                        "3"
                    )

                    120,
                    5 -> context.getString(R.string.v_s_u_w_o)

                    2 -> context.getString(R.string.v_s_u_m_o)
                    3 -> context.getString(R.string.v_s_u_d_o)
                    4 -> context.getString(R.string.v_s_u_f)
                    121 -> context.getString(R.string.v_s_u_m_o)
                    122 -> context.getString(R.string.v_s_u_y_o)
                    123 -> context.getString(R.string.v_s_u_f)
                    else -> {
                        ""
                    }
                }
            }
        } else {
            // Non-subscription SKUs use a separate mapping that covers only codes 0 to 5, so 120
            // to 123 give an empty string here.
            a = when (sku.customBusinessType) {
                0 -> context.getString(R.string.v_s_y)
                1 -> context.getString(R.string.v_s_m_w)
                2 -> context.getString(R.string.v_s_m)

                3 -> context.getString(R.string.v_s_d)
                4 -> context.getString(R.string.v_s_u_f)
                5 -> context.getString(R.string.v_s_w)
                else -> {
                    ""
                }
            }
        }
        return a
    }


    /**
     * 获取当前商品对应的渠道
     */
    fun getChannelName(sku: Sku, context: Context): String {
        // Any channel other than 5 or 7, including 1, gets the default channel label.
        return when (sku.payChannel) {
            5 -> context.getString(R.string.v_p_t_h)
            7 -> context.getString(R.string.main_pay_honor)
            else -> context.getString(R.string.v_p_t_a)
        }
    }

    fun getDisplayId(info: UserInfo): String {
        // A non-empty nickname wins. Otherwise a uid longer than 8 characters is cut to its first
        // 6, so a 10-character uid shows 6 characters, while uids of 8 or fewer are shown whole.
        return if (!info.nickname.isNullOrEmpty()) {
            info.nickname.toString()
        } else {
            if (info.uid.length > 8) {
                info.uid.substring(0, 6)
            } else {
                info.uid
            }
        }
    }

    fun getExpireText(info: UserInfo, context: Context, permanent: Boolean): String {
        // The permanent argument forces the permanent text even when the user record is not marked
        // permanent. Non-VIP users always get the non-VIP string.
        return if (info.isVip) {
            if (info.isPermanent || permanent) {
                context.getString(R.string.v_f_v)
            } else {
                context.getString(R.string.v_f_t, info.expireTime)
            }
        } else {
            context.getString(R.string.v_n_v)
        }
    }

    /**
     * @param after 跳转后需要处理的逻辑
     */
    fun goSubPage(context: Context, after: ((vipStatus: Boolean) -> Unit)? = null) {
        // The paid flag from the screen is ignored; only the VIP state it reports reaches the
        // caller.
        SubscriptionActivity.start(context, "home_icon") { _, vip ->
            after?.invoke(vip)
        }
    }


    /**
     * 如果有权益 直接返回会员状态
     * 如果没有权益 直接打开开通弹窗
     */
    fun goSubPageOnNotVip(
        context: Context, source: String,
        after: ((vipStatus: Boolean) -> Unit)? = null
    ) {
        // VIP users get true immediately, without any screen being opened.
        if (isVip())
            after?.invoke(true)
        else
            SubscriptionActivity.start(context, source) { paid, vip ->
                after?.invoke(isVip())
                //开通会员成功回调，请求通知权限
                if (paid && vip) {
                    // Runs only when the screen reports both a payment and VIP. The permission
                    // screen opens only if notifications are currently disabled.
                    requestNotificationPermission(context, true)
                }
            }
    }

    fun openSubManager(
        context: BaseTranslateStatusBarActivity,
        platform: SupportPayChannel = SupportPayChannel.HuaWei,
        noTsyPlatformTitle: Int = R.string.m_s
    ) {
        val intent = Intent(context, SubManagerActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The channel goes out as its ordinal under "extra_channel", and the title goes out as a
        // string resource id.
        intent.putExtra("extra_channel", platform.ordinal)
        intent.putExtra("title", noTsyPlatformTitle)
        context.startActivity(intent)
    }


    fun init(
        app: Application,
        payConfig: PayConfig,
        reportCallback: (eventIdAutomatic: String, eventIdCustom: String, name: String, type: Int) -> Unit,
        agreementClick: () -> Unit,
        privacyClick: () -> Unit,
        openMainCallback: () -> Unit,
        extraCallback: (() -> Unit)? = null
    ) {
        // The Application is stored before anything else, because later calls such as queryUser
        // depend on configHolder.app.
        configHolder.app = app

        PayHelper.payConfig = payConfig
        PayHelper.reportCallback = reportCallback
        PayHelper.agreementClick = agreementClick
        PayHelper.privacyClick = privacyClick
        PayHelper.openMainCallback = openMainCallback
        PayHelper.extraCallback = extraCallback

        payConfig.supportPayChannels.contains(SupportPayChannel.HuaWei)

        // The debug or release environment and the log flag both follow AppConfig.LOG_ENABLED. The
        // push handler reports show and click events through reportCallback.
        val sdkConfig = SdkConfig(
            logEnable = AppConfig.LOG_ENABLED,
            environment = if (AppConfig.LOG_ENABLED) DebugDispatcher else ReleaseDispatcher,
            uiBridge = UiBridge(null),
            pushConfig = PushConfig(
                payConfig.umengAppKey, payConfig.umengPushSecret,
                object : PushMessageHandler {
                    override fun onShow(pushMessage: PushMessage) {
                        PayHelper.reportCallback?.invoke("show_renew_noti", "renew_noti_show", "renew_noti_show", 2)
                        // Posts a flag object with hasNewMessage set, so subscribers of the
                        // default dispatcher can mark unread messages.
                        EventDispatcher.getDefault().post(FlagHolder().apply { hasNewMessage = true })
                    }

                    override fun onClick(pushMessage: PushMessage) {
                        PayHelper.reportCallback?.invoke("click_renew_noti", "renew_noti_click", "renew_noti_click", 2)
                        val id = pushMessage.id
                        val context: Context = app
                        val intent = Intent(context, MessageDetailActivity::class.java)
                        // The Application context has no task of its own, so NEW_TASK is needed to
                        // start the detail screen. A null message id is sent as an empty string.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("from", 1)
                        intent.putExtra("id", id ?: "")
                        context.startActivity(intent)
                    }

                })
        )

        val applicationContext = app.applicationContext
        // The SDK holder's context and config must be set before the platform registration and
        // user refresh below, which run against them.
        PaySdkHolder.context = applicationContext.applicationContext
        PayLog.enabled = sdkConfig.logEnable
        PaySdkHolder.config = sdkConfig

        // 注册 manifest meta-data 中声明为 PAY_PLATFORM 的支付平台
        try {
            val applicationInfo = applicationContext.packageManager
                .getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
            val metaData = applicationInfo.metaData
            if (metaData != null) {
                // Each meta-data entry whose value equals PAY_PLATFORM is treated as a class name.
                // Its INSTANCE field is read, and it is registered by channelId only if it is a
                // PayChannel. A failing entry is printed and skipped, and a later entry with the
                // same channelId replaces an earlier one.
                for (key in metaData.keySet()) {
                    if ("PAY_PLATFORM" == metaData.get(key)) {
                        runCatching {
                            val instance = Class.forName(key).getField("INSTANCE").get(null)
                            val platform = instance as? PayChannel
                            if (platform != null) {
                                PayChannelRegistry.platforms[platform.channelId()] = platform
                            }
                        }.exceptionOrNull()?.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        PayLog.log("register platforms ${PayChannelRegistry.platforms}")

        // The process name is resolved only once. API 28 and above use Application.getProcessName.
        // Older versions call ActivityThread.currentProcessName by reflection, falling back to the
        // package name if that throws.
        if (TextUtils.isEmpty(ProcessInfo.processName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ProcessInfo.processName = Application.getProcessName()
            } else {
                try {
                    ProcessInfo.processName = Class.forName("android.app.ActivityThread")
                        .getDeclaredMethod("currentProcessName").invoke(null) as String?
                } catch (e: Exception) {
                    ProcessInfo.processName = applicationContext.packageName
                }
            }
        }
        Log.e("", "process name : ${ProcessInfo.processName}")
        val currentProcess = ProcessInfo.processName
        val packageName = applicationContext.packageName
        // An empty name, or one not starting with the package name, counts as the main process.
        // Otherwise the name must equal the package, so for package com.x, com.x:push is not main.
        val isMainProcess =
            if (!TextUtils.isEmpty(currentProcess) && currentProcess!!.startsWith(packageName)) packageName == currentProcess else true
        if (isMainProcess) {
            // The user refresh and stats setup run only in the main process, which avoids
            // repeating them in secondary processes.
            PayRepository.scope.launch {
                PayRepository.refreshUser()
            }
            if (sdkConfig.statsEnabled) {
                StatsReporter.instance.init(
                    applicationContext,
                    DeviceIdUtils.getDeviceId(applicationContext),
                    PayRepository.token()
                )
            }
        }

        sdkConfig.pushConfig?.let { pushConfig ->
            val appKey = pushConfig.appKey
            val messageSecret = pushConfig.messageSecret
            val handler = pushConfig.handler
            val token = PayRepository.token()
            val versionName = PayRepository.appVersionName()
            val lang = Locale.getDefault().language
            val pkg = applicationContext.packageName
            // The token, version, package and language are each URL-encoded into a single query
            // string used as common push parameters.
            PayPush.commonParams =
                "tk=${Uri.encode(token)}&appvn=${Uri.encode(versionName)}&pkg=${Uri.encode(pkg)}&lang=${Uri.encode(lang)}"
            // Any failure in the push setup is swallowed by runCatching. The registration itself
            // runs on the IO dispatcher in a new MainScope, so init returns without waiting for
            // it.
            runCatching {
                val channel = ChannelUtils.getChannel(applicationContext)
                UMConfigure.preInit(applicationContext, appKey, channel)
                UMConfigure.setLogEnabled(PayLog.enabled)
                MainScope().launch(Dispatchers.IO) {
                    PayPush.register(applicationContext, appKey, channel, messageSecret, handler)
                }
            }
        }

        // Clearing the config on devices that are not HONOR makes the block below run only on
        // HONOR devices that supplied honorAppConfig.
        if (!DeviceChecker.isHonor())
            PayHelper.payConfig?.honorAppConfig = null

        PayHelper.payConfig?.honorAppConfig?.let { honorConfig ->
            val appId = honorConfig.appId
            val cpId = honorConfig.cpId
            HonorIap.appId = appId
            HonorIap.cpId = cpId
            // The HONOR SDK is given the app and CP ids, with user privacy state set to true and
            // logging tied to the SDK config.
            val params = AppParams.Builder().appId(appId).setCpId(cpId).setUserPrivacyState(true)
                .enableLog(PaySdkHolder.config.logEnable).build()
            HonorIap.callback = { }
            AMJointSdk.init(params, AmJointInitCallback())
            HonorIap.debugMode = if (AppConfig.LOG_ENABLED) 1 else 0
        }
    }

    /**
     * 申请通知权限
     */
    fun requestNotificationPermission(context: Context, isCheckStatus: Boolean = false) {
        // With isCheckStatus, the permission screen is started only when notifications are
        // disabled. Without it, the request is delegated to NotificationPermissionUtils
        // unconditionally.
        if (isCheckStatus) {
            if (!NotificationHelper(context).isEnabled()) {
                context.startActivity(Intent(context, NotificationPermissionActivity::class.java))
            }
        } else {
            NotificationPermissionUtils.request(context)
        }
    }

}
