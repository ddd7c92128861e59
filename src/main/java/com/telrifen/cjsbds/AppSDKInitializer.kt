package com.telrifen.cjsbds

import android.app.Application
import android.content.Context
import com.ixrozo.pay.PayHelper
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.telrifen.cjsbds.identify.base.report.ReportConfig
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.identify.base.ui.WebViewActivity
import com.tencent.bugly.crashreport.CrashReport
import com.talmevan.kitcommon.manager.KitCommManager
import kotlin.LazyThreadSafetyMode

class AppSDKInitializer(val app: Application) {

    val context: Context
        get() = app

    /**
     * The app's stored settings (consent flag, token). Null makes init return without doing
     * anything.
     */
    val config: AIIdentifyConfig? by lazy { AIIdentifyConfig.getInstance(app) }

    /** OCR access token, cached by the scanner once fetched. */
    var accessToken: String = ""

    /** Key the pulse requests derive their token from when none is stored. */
    val appKey: String
        get() = config?.getToken() ?: ""

    private var initialized = false

    /**
     * Configures and starts the SDKs once the user has agreed to the privacy terms: the report
     * SDK and analytics (through the reporters), the pay layer and crash reporting.
     */
    fun init() {
        // The flag is set only after the last step, so a throw midway lets a later call repeat
        // every step.
        if (initialized) return
        val prefs = config ?: return
        // Nothing is set up until the flag under PRIVACY_KEY is true. A missing key reads as false.
        if (!prefs.getBoolean(PRIVACY_KEY, false)) return

        val reportConfig = ReporterHelper.config ?: ReportConfig(prefs.getToken() ?: "") {}
        ReporterHelper.context = app
        ReporterHelper.config = reportConfig
        // Each reporter receives the same config as ReporterHelper.config.
        for (reporter in ReporterHelper.reporters) {
            reporter.init(app, reportConfig)
        }

        PayHelper.init(
            app = app,
            appName = app.getString(R.string.app_name),
            eventReporter = { key: String, params: Map<String, String>, type: Int ->
                ReporterHelper.report(
                    key,
                    params,
                    when (type) {
                        // Type 0 maps to UM, 1 to FUN and 3 to the behaviour channel. Every other
                        // value reports to ALL.
                        0 -> ReporterHelper.Type.UM
                        1 -> ReporterHelper.Type.FUN
                        3 -> ReporterHelper.Type.FUN_BEHAVIOR
                        else -> ReporterHelper.Type.ALL
                    }
                )
            },
            // The page the older version's openVip opened
            onVipServiceProtocolClick = {
                WebViewActivity.start(
                    app,
                    "https://pages.vendor.example/cjsbds/cjsbds_sub.html",
                    app.getString(R.string.string_protocol_vip_service)
                )
            },
            onRenewalProtocolClick = {
                WebViewActivity.start(
                    app,
                    "https://pages.vendor.example/cjsbds/cjsbds_sub.html",
                    // Title without the 《》 brackets
                    app.getString(R.string.report_renewal_protocol)
                        .filter { it != '《' && it != '》' }
                )
            }
        )

        CrashReport.initCrashReport(app.applicationContext, "YOUR_BUGLY_APP_ID", false)
        // Set last, so only a run that gets through every SDK init counts as done.
        initialized = true
    }

    companion object {
        /** The consent flag, stored by the consent dialog (DispatchClickListener type 2). */
        const val PRIVACY_KEY = "k_i_p_c"

        /**
         * SYNCHRONIZED gives one shared instance across threads. The first access throws if
         * MyApp.onCreate has not yet set KitCommManager.application.
         */
        @get:JvmName("instance")
        val instance: AppSDKInitializer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppSDKInitializer(KitCommManager.application)
        }

        fun getInstance(): AppSDKInitializer = instance
    }
}
