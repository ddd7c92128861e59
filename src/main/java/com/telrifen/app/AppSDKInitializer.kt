package com.telrifen.app

import android.app.Application
import android.content.Intent
import app.decoder.StringDecoder
import app.info.AppInfoUtils
import app.reporting.AppProcessUtil
import app.report.ReportConfig
import app.report.ReportEvent
import app.sdk.KeyParams
import app.sdk.PhoneLoginParams
import app.sdk.ProtocolParams
import app.settings.IdentifyConfig
import app.storage.DecoderParams
import app.tracking.TrackingManager
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.base.report.reportEntry
import com.telrifen.cjsbds.base.ui.WebViewActivity
import com.telrifen.cjsbds.main.HomeActivity
import com.callaren.phonelogin.PhoneLoginHelper
import com.tencent.bugly.crashreport.CrashReport
import com.ixrivia.pay.AppConfig
import com.ixrivia.pay.AutoRenewalConfig
import com.ixrivia.pay.HonorAppConfig
import com.ixrivia.pay.PayConfig
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.login.LoginConfig
import entrypoint.EntryPointResolver
import report.ReportPrefs
import kotlin.LazyThreadSafetyMode

class AppSDKInitializer(val app: Application) {

    /**
     * Resolved on first use through App.instance, so App.onCreate must have run first.
     */
    private val config: IdentifyConfig by lazy {
        EntryPointResolver.getEntryPoint(
            App.instance,
            IdentifyConfig.ConfigEntryPoint::class.java
        ).getConfig()
    }

    /**
     * Null here makes initIfAllow return without doing anything.
     */
    val sp: IdentifyConfig? by lazy { IdentifyConfig.factory.create(app) }
    private var initialized = false

    fun initTracking() {
        // Tracking runs only when the stored config has enabled equal to 1. A missing config means
        // no tracking.
        if (ReportPrefs.getIbuConfig()?.enabled == 1) {
            val channel = AppInfoUtils.getChannel(app)
            TrackingManager.instance.track(app, channel, sp?.token ?: "")
        }
    }

    fun initIfAllow() {
        // The flag is set only after the last step, so a throw midway lets a later call repeat
        // every step.
        if (initialized) return
        val prefs = sp ?: return
        // Nothing is set up until the flag under pushIdKey is true. A missing key reads as false.
        if (!prefs.preferences.getBoolean(prefs.pushIdKey, false)) return

        val context = app
        val currentToken = sp?.token ?: ""
        // With no token stored, the process name is saved under tokenKey instead.
        if (currentToken.isEmpty()) {
            sp?.let {
                it.preferences.edit().putString(it.tokenKey, AppProcessUtil.getProcessName(context))?.apply()
            }
        }

        // A null config token is passed on as an empty string.
        val decoderParams = DecoderParams(token = config.token ?: "")
        StringDecoder.app = context
        StringDecoder.params = decoderParams
        StringDecoder.callback = DecoderCallback()
        StringDecoder.debug = BooleanConstants.DEBUG_LOG

        val reportConfig = ReportConfig(
            token = sp?.token ?: "",
            debugEnabled = BooleanConstants.DEBUG_LOG,
            trackAppInstall = { initTracking() }
        )

        ReporterHelper.context = context
        ReporterHelper.config = reportConfig
        // Each reporter receives the same config as ReporterHelper.config.
        for (reporter in ReporterHelper.reporters) {
            reporter?.init(context, reportConfig)
        }

        val payConfig = PayConfig(
            cSAI = context.getString(R.string.c_s_a_i),
            cP = context.getString(R.string.c_p),
            autoRenewalConfig = AutoRenewalConfig(
                alwaysSuccess = BooleanConstants.AUTO_RENEWAL_CHECK,
                colorChangeDigit = BooleanConstants.AUTO_RENEWAL_CHECK_XH_ENABLE
            ),
            payChannelList = listOf(
                PayHelper.SupportPayChannel.HuaWei,
                PayHelper.SupportPayChannel.HONOR,
                PayHelper.SupportPayChannel.Ali
            ),
            honorAppConfig = HonorAppConfig()
        )

        PayHelper.init(
            app = context,
            payConfig = payConfig,
            statusReporter = { key: String, params: String, value: String, type: Int ->
                reportEntry(
                    ReportEvent(evnId = params, devName = value),
                    key,
                    when (type) {
                        // Type 0 maps to UM and 1 to FUN. Every other value reports to ALL.
                        0 -> ReporterHelper.Type.UM
                        1 -> ReporterHelper.Type.FUN
                        else -> ReporterHelper.Type.ALL
                    }
                )
            },
            onTermClick = {
                    WebViewActivity.openUserAgreement(app)
            },
            onPrivacyClick = {
                    WebViewActivity.openPrivacyPolicy(app)
            },
            gotoMain = {
                    if (!HomeActivity.isVisible) {
                        // NEW_TASK is needed because the launch comes from the Application
                        // context, not an Activity. The launch is skipped while HomeActivity is
                        // visible.
                        app.startActivity(Intent(app, HomeActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                    }
            },
            openVip = {
                WebViewActivity.startWebView(
                    context,
                    "https://pages.vendor.example/cjsbds/cjsbds_sub.html",
                    // Title without the 《》 brackets
                    context.getString(com.ixrivia.pay.R.string.s_a_r_p)
                        .filter { it != '《' && it != '》' }
                )
            }
        )

        // Tracking also runs here, besides the trackAppInstall callback in the report config.
        initTracking()
        val loginConfig = LoginConfig(
            applicationId = context.packageName,
            tk = sp?.token ?: "",
            loginSecret = context.getString(R.string.p_p_u),
            xlnLoginSecret = context.getString(R.string.u_a_u)
        )

        PhoneLoginHelper.init(
            context,
            phoneLoginParams = PhoneLoginParams(
                packageName = loginConfig.applicationId,
                versionCode = loginConfig.versionCode,
                versionName = loginConfig.versionName,
                phoneChannel = loginConfig.channel,
                token = loginConfig.tk
            ),
            prod = AppConfig.LOG_ENABLED,
            keyParams = KeyParams(
                appSecret = loginConfig.loginSecret,
                demo = AppConfig.LOG_ENABLED
            ),
            protocolParams = ProtocolParams(
                xlnCustomAgreementUrl = loginConfig.agreementUrl,
                xlnCustomPrivacyUrl = loginConfig.privacyUrl
            )
        )

        CrashReport.initCrashReport(context.applicationContext, "YOUR_BUGLY_APP_ID", false)
        // Set last, so only a run that gets through every SDK init counts as done.
        initialized = true
    }

    companion object {
        /**
         * SYNCHRONIZED gives one shared instance across threads. The first access throws if
         * App.instance is not yet assigned.
         */
        val instance: AppSDKInitializer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppSDKInitializer(App.instance)
        }
    }
}
