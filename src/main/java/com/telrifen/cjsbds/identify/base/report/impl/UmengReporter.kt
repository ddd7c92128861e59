/*
 * Forwards analytics events to the Umeng SDK through MobclickAgent using the application context,
 * and echoes each one to the shared IReporter reportEvent hook tagged with source "UM". init sets
 * the SDK up for phones, with automatic page collection and process events. SDK logging is
 * switched on only when ReporterHelper.isDebug is set.
 */
package com.telrifen.cjsbds.identify.base.report.impl

import android.app.Application
import android.content.Context
import com.base.compact.report.IReporter
import com.telrifen.cjsbds.identify.base.report.ReportConfig
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class UmengReporter : IReporter {
    override fun reportEvent(context: Context, name: String, params: Map<*, *>?) {
        if (params == null) {
            MobclickAgent.onEvent(context.applicationContext, name)
        } else {
            // Umeng takes a string-only map, so each key and value goes through toString. A null
            // value becomes the text "null", and when two keys have the same string form,
            // associate keeps the later value.
            MobclickAgent.onEvent(context.applicationContext, name, params.entries.associate { it.key.toString() to it.value.toString() })
        }
        reportEvent("UM", name, params)
    }

    override fun isEnabled(type: Int): Boolean {
        // Bit mask test: any type with the 2 bit set counts as enabled, e.g. 2, 3 or 6, while 1 or
        // 4 does not.
        return (type and 2) != 0
    }

    override fun setChannel(context: Context, channelName: String) {
        MobclickAgent.onEvent(context.applicationContext, channelName)
        reportEvent("UM", channelName, null)
    }

    override fun flush(context: Context) {
        UMConfigure.preInit(
            context,
            "YOUR_UMENG_APP_KEY",
            "organic"
        )
    }

    override fun init(context: Application, config: ReportConfig) {
        UMConfigure.init(
            context,
            "YOUR_UMENG_APP_KEY",
            "organic",
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_PUSH_SECRET"
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true)
        if (ReporterHelper.isDebug) {
            UMConfigure.setLogEnabled(true)
        }
    }

    override fun onPause(context: Context?) {
        // A null context is ignored; otherwise pausing logs the fixed start_umeng event through
        // setChannel.
        if (context == null) return
        setChannel(context, "start_umeng")
    }

    override fun reportEvent(source: String, name: String, params: Map<*, *>?) {
        super.reportEvent(source, name, params)
    }
}
