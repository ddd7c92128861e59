/*
 * Sends analytics events to the Umeng SDK and also passes each one to reportEvent under the "UM"
 * tag. prepare runs the SDK pre-initialization and initialize runs the full setup. Both read the
 * app key and channel from ReporterHelper.reportConfig, so those values must be filled in before
 * either call.
 */
package com.telrifen.cjsbds.base.report.impl

import android.app.Application
import android.content.Context
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import reporter.ReportChannel
import reportmodel.ReportConfig

class ReportChannelImpl : ReportChannel {

    override fun prepare(context: Context) {
        UMConfigure.preInit(context, ReporterHelper.reportConfig.appKey, ReporterHelper.reportConfig.channel)
    }

    override fun supportsType(flag: Int): Boolean {
        // The && binds after the bitwise and, so this tests the bit with value 2. For example, a
        // flag of 3 gives 3 and 2 = 2, which is true; a flag of 1 gives 0, which is false.
        return flag and 2 != 0
    }

    override fun onEvent(context: Context, key: String) {
        MobclickAgent.onEvent(context.applicationContext, key)
        // The plain event is also handed to reportEvent with a null parameter map.
        reportEvent("UM", key, null)
    }

    /**
     * The config argument is not read here. The app key, channel and push secret come from
     * ReporterHelper.reportConfig, the same source prepare uses.
     */
    override fun initialize(context: Application, config: ReportConfig) {
        // Unlike prepare, this call also passes the push secret and the phone device type.
        UMConfigure.init(
            context,
            ReporterHelper.reportConfig.appKey,
            ReporterHelper.reportConfig.channel,
            UMConfigure.DEVICE_TYPE_PHONE, ReporterHelper.reportConfig.pushSecret
        )
        // Page views are collected automatically instead of being reported per screen.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        //埋点服务后台进程数据统计
        UMConfigure.setProcessEvent(true)
        // SDK logging is switched on only when ReporterHelper.debug is set.
        if (ReporterHelper.debug) {
            UMConfigure.setLogEnabled(true)
        }

    }

    override fun init(context: Context) {
    }

    override fun onEventWithParams(context: Context, key: String, paramMap: Map<String, String>) {
        MobclickAgent.onEvent(context.applicationContext, key, paramMap)

        // The same key and parameter map that went to MobclickAgent are forwarded to reportEvent.
        reportEvent("UM", key, paramMap)
    }
}
