package com.telrifen.cjsbds.identify.base.report.impl

import android.app.Application
import android.content.Context
import com.base.compact.report.IReporter
import com.norronia.report.sdk.XHReportConfig
import com.norronia.report.sdk.XHReportSdk
import com.telrifen.cjsbds.identify.base.report.ReportConfig
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.identify.base.utils.shake.SensorManagerHelper

/**
 * The adapter between ReporterHelper and the report SDK (XHReportSdk): configures and starts the
 * SDK once the user has agreed, and hands FUN events to it.
 */
class FunReporter : IReporter {

    /** The shake sensor listener, when one is registered (DispatchTask type 0 unregisters it). */
    var sensorHelper: SensorManagerHelper? = null

    override fun init(application: Application, config: ReportConfig) {
        val reportConfig = XHReportConfig()
        reportConfig.appId = application.packageName
        reportConfig.deviceId = config.token
        reportConfig.autoTrack = true
        reportConfig.autoStart = true
        XHReportSdk.init(application, reportConfig)
    }

    /**
     * Enabled when bit value 1 is set in type: FUN (1) and ALL (3).
     */
    override fun isEnabled(type: Int): Boolean = (type and 1) != 0

    override fun reportEvent(context: Context, event: String, params: Map<*, *>?) {
        XHReportSdk.reportEvent(event, params)
        reportEvent("FUN", event, params)
    }

    /**
     * Before consent only the pre-init callback runs; nothing is sent.
     */
    override fun flush(context: Context) {
        val config = ReporterHelper.config ?: return
        config.preInitCallback.invoke(config.token)
    }

    fun logReport(subTag: String, key: String, map: Map<*, *>?) {
        reportEvent(subTag, key, map)
    }
}
