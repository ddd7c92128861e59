package com.ixrozo.pay

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.ixrozo.pay.base.PayLocalConfig
import com.ixrozo.pay.ui.SubMultiProductsActivity
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import sp.BackDoorSp
import sp.BaseSharedPrefs
import sp.FreeUseCountSp

object PayHelper {
    /** App name shown in the protocol texts. */
    var appName: String = ""

    /** Settings entry hidden on the pulse home page; the VIP page flag of the pulse home page. */
    var isSettingHidden: Boolean = false
    var isVipPage: Boolean = false
    var isFaceBenefit: Boolean = false

    /**
     * Sets up the pay layer: the app context for PaySdk, PayLocalConfig and the shared prefs, and
     * the app's hooks (event reporter, protocol pages).
     */
    fun init(
        app: Application,
        appName: String = "",
        eventReporter: ((String, Map<String, String>, Int) -> Unit)? = null,
        onVipServiceProtocolClick: (() -> Unit)? = null,
        onRenewalProtocolClick: (() -> Unit)? = null,
    ) {
        PaySdk.init(app)
        PayLocalConfig.application = app
        if (BaseSharedPrefs.appContext == null) BaseSharedPrefs.appContext = app
        this.appName = appName
        this.eventLogger = eventReporter
        this.onVipServiceProtocolClick = onVipServiceProtocolClick
        this.onRenewalProtocolClick = onRenewalProtocolClick
    }

    private fun ensureInit(context: Context) {
        val app = context.applicationContext as? Application ?: return
        if (BaseSharedPrefs.appContext == null) BaseSharedPrefs.appContext = app
        if (PayLocalConfig.application == null) PayLocalConfig.application = app
        if (!PaySdk.isInit()) PaySdk.init(app)
    }

    private fun openSubPage(context: Context) {
        val intent = Intent(context, SubMultiProductsActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 跳转会员订阅界面，如果已经开通VIP直接执行会员功能
     */
    fun requireVip(
        context: Context,
        onVip: (() -> Unit)? = null
    ) {
        ensureInit(context)
        if (isVip()) {
            onVip?.invoke()
        } else {
            //跳会员主页面
            openSubPage(context)
        }
    }

    /**
     * if （免费计数小于1且needDeductFree为true，或者是VIP）
     *    执行下一步回调
     * else
     *    执行onVip，为空时跳转开通VIP主页面
     */
    fun requireFreeOrVip(
        context: Context,
        source: String,
        nextCallback: (Boolean) -> Unit,
        onVip: (() -> Unit)? = null,
        needDeductFree: Boolean = true
    ) {
        ensureInit(context)
        val freeCount = FreeUseCountSp.instance.preferences().getInt("key_free_count_num", 0)
        if (freeCount < 1 && needDeductFree || isVip()) {
            nextCallback.invoke(true)
        } else {
            onVip?.invoke() ?: openSubPage(context)
        }
    }

    fun isVip(): Boolean {
        var result = PayLocalConfig.loadUser()?.run {
            isVip && (vipExpireTimeTimestamp - System.currentTimeMillis() > 0)
        } ?: PaySdk.isVip()

        // 临时Vip
        val temporaryVipLabel = runCatching {
            BackDoorSp.instance.value.preferences().getLong("KEY_TEMPORARY_VIP_LABEL", -1L)
        }.getOrDefault(-1L)
        if (temporaryVipLabel > System.currentTimeMillis()) {
            result = true
        }
        return result
    }

    /**
     * 执行onStart，2秒后执行onEnd
     */
    fun runDelayed(onStart: () -> Unit, onEnd: () -> Unit) {
        onStart()
        Handler(Looper.getMainLooper()).postDelayed({
            onEnd()
        }, 2000L)
    }

    /**
     * 如果当前查询到用户信息，保存并使用最新用户信息；如果查询失败，
     * 尝试使用上次保存到本地的用户信息
     */
    suspend fun queryUser(): User? {
        var user = PaySdk.queryUser()
        if (user != null) {
            PayLocalConfig.saveUser(user)
        } else if (PayLocalConfig.loadUser() != null) {
            user = PayLocalConfig.loadUser()
        }
        return user
    }

    /** requireFreeOrVip with its defaults (deducting a free use, paywall when refused). */
    fun requireFreeOrVipWithDefaults(
        context: Context,
        source: String,
        nextCallback: (Boolean) -> Unit,
        onVip: (() -> Unit)? = null
    ) = requireFreeOrVip(context, source, nextCallback, onVip)

    /** Runs block for a VIP, else opens the paywall. */
    fun checkVip(context: Context, source: String, nextCallback: (Boolean) -> Unit) {
        requireVip(context) { nextCallback(true) }
    }

    /** Runs block when a free use is left or the user is VIP, else opens the paywall. */
    fun checkPay(context: Context, source: String, block: () -> Unit) =
        requireFreeOrVip(context, source, { block() })

    /** Opens the paywall. */
    fun startPay(context: Context) = openSubPage(context)

    fun openPayPage(from: String?) {
        if (PaySdk.isInit()) openSubPage(PaySdk.context)
    }

    /** The user signed in: the pay SDK fetches the user again. */
    fun onLoginSuccess() = PaySdk.onLoginSuccess()

    /** Events of the pay pages: name, parameters, and the reporter's target type. */
    var eventLogger: ((String, Map<String, String>, Int) -> Unit)? = null

    fun reportClickBehavior(name: String) {
        eventLogger?.invoke(name, mapOf(), 0)
    }

    /** Sign-in results: event, key, value, type. */
    var resultCallback: ((String, String, String, Int) -> Unit)? = null

    /** Protocol pages opened from the pay pages. */
    var onVipServiceProtocolClick: (() -> Unit)? = null
    var onRenewalProtocolClick: (() -> Unit)? = null

    /** Called when a paid guest must sign in, and with the activity of a guest who became VIP. */
    var needLoginCallback: (() -> Unit)? = null
    var guestVipCallback: ((Activity) -> Unit)? = null

    /**
     * 下一步跳转的页面
     */
    var nextCallback: ((Boolean) -> Unit)? = null

    /**
     * 跳转订阅主页面
     */
    var startCallback: (() -> Unit)? = null

    /** Called when a message detail opened from a push closes (the app's main screen opens). */
    var openMainCallback: (() -> Unit)? = null

    /**
     * 开通会员成功
     */
    var successCallback: (() -> Unit)? = null

    /**
     * 开通会员失败
     */
    var failureCallback: (() -> Unit)? = null
}
