/*
 * Routes events to a fixed list of report channels, each of which decides from the type's typeInt
 * whether it takes the event; context must be assigned before report runs for any matching
 * channel.
 */
package com.telrifen.cjsbds.base.report

import android.annotation.SuppressLint
import android.content.Context
import com.telrifen.cjsbds.base.report.impl.BigdataReporter
import com.telrifen.cjsbds.base.report.impl.FunReportSdkImpl
import com.telrifen.cjsbds.base.report.impl.ReportChannelImpl
import reporter.ReportChannel
import reportmodel.ReportConfig

/**
 * 埋点辅助类
 */
@SuppressLint("StaticFieldLeak")
object ReporterHelper {
    val iReporterList: MutableList<ReportChannel?> by lazy { arrayListOf<ReportChannel?>() }

    /**
     * Channels are added once, in this order, which is also the order in which report dispatches
     * to them.
     */
    init {
        iReporterList.add(FunReportSdkImpl())
        iReporterList.add(ReportChannelImpl())
        iReporterList.add(BigdataReporter())
    }

    lateinit var context: Context
    var initialized = false
    var debug = false
    lateinit var reportConfig: ReportConfig

    enum class Type(val typeInt: Int) {
        FUN(1), UM(2), ALL(3), BIGDATA(4)
    }

    @JvmStatic
    fun report(key: String, map: Map<String, String>?, reportType: Type) {
        iReporterList.forEach {
            // A null map goes to onEvent, while any other map, even an empty one, goes to
            // onEventWithParams.
            if (it?.supportsType(reportType.typeInt) == true) {
                if (map == null) {
                    it?.onEvent(context, key)
                } else {
                    it?.onEventWithParams(context, key, map)
                }
            }
        }
    }

    fun reportKeyValue(key: String, params: String, value: String) {
        report(key, mapOf<String, String>(Pair(params, value)), Type.ALL)
    }
}
