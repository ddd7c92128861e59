/*
 * Sets up reporting at app start, but only when the packaged channel equals the package name. It
 * builds a report config from the SDK initializer's stored token and hands it to ReporterHelper.
 * It then pre-initializes each reporter and calls initIfAllow.
 */
package com.telrifen.app

import android.app.Application
import android.text.TextUtils
import app.channel.ChannelReader
import app.report.ReportConfig
import com.telrifen.cjsbds.base.report.ReporterHelper
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : BaseHiltApplication() {
    companion object {
        lateinit var instance: Application
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that the preInit loop below can read App.instance.
        instance = this
        val packageName = applicationContext.packageName
        // An empty channel falls back to readDefault, and any thrown failure yields an empty
        // string.
        val channel = try {
            ChannelReader.readFromContext(
                applicationContext
            ).let { (if (TextUtils.isEmpty(it)) ChannelReader.readDefault() else it) }
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
        if (packageName == channel?.trim()) {
            val sdkInitializer = AppSDKInitializer.instance
            val reportConfig = ReportConfig(
                token = sdkInitializer.sp?.token ?: "",
                debugEnabled = BooleanConstants.DEBUG_LOG,
                trackAppInstall = { sdkInitializer.initTracking() }
            )
            ReporterHelper.context = sdkInitializer.app
            ReporterHelper.config = reportConfig
            ReporterHelper.debug = reportConfig.debugEnabled
            // ReporterHelper's context and config are assigned before this loop, so each
            // reporter's preInit runs after they are set.
            for (reporter in ReporterHelper.reporters) {
                reporter?.preInit(App.instance.applicationContext)
            }
            sdkInitializer.initIfAllow()
        }
    }
}
