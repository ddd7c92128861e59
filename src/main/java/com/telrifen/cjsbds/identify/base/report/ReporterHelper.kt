/*
 * Fans analytics events out to a fixed list of IReporter backends, selected by a Type code. The
 * object builds the Fun, Umeng and Bigdata reporters once, at first use. Behaviour events bypass
 * the list filter and go to XHReportSdk plus the FunReporter log.
 */
package com.telrifen.cjsbds.identify.base.report

import android.annotation.SuppressLint
import android.content.Context
import com.base.compact.report.IReporter
import com.telrifen.cjsbds.identify.base.report.impl.BigdataReporter
import com.telrifen.cjsbds.identify.base.report.impl.FunReporter
import com.telrifen.cjsbds.identify.base.report.impl.UmengReporter
import com.norronia.report.sdk.XHReportSdk

@SuppressLint("StaticFieldLeak")
object ReporterHelper {

    /**
     * Reading this before it is assigned throws, so it must be set before any non-behaviour report
     * is made.
     */
    lateinit var context: Context

    private val iReporterList by lazy {
        ArrayList<IReporter>()
    }

    private var funReporter: FunReporter? = null

    /** The reporters that MyApp pre-initialises and AppSDKInitializer starts. */
    val reporters: List<IReporter>
        get() = iReporterList

    /** Logs every event sent when set (MyApp sets it). */
    var debugLog = false

    val isDebug: Boolean
        get() = debugLog

    fun isContextInitialized(): Boolean = ::context.isInitialized

    var ready = false

    /**
     * typeInt is the value passed to each reporter's isEnabled, which decides whether that
     * reporter handles the event.
     */
    enum class Type(val typeInt: Int) {
        FUN(1), UM(2), ALL(3), BIGDATA(4), FUN_BEHAVIOR(8)
    }

    var config: ReportConfig? = null

    init {
        iReporterList.add(FunReporter())
        iReporterList.add(UmengReporter())
        iReporterList.add(BigdataReporter())
    }

    fun report(key: String, map: Map<String, String>?, reportType: Type) {
        // Behaviour events find the FunReporter in the list once and cache it. The XHReportSdk
        // call and the xh_behavior log run only when one is found, and the init block always adds
        // one.
        if (reportType == Type.FUN_BEHAVIOR) {
            if (funReporter == null) {
                iReporterList.forEach {
                    if (it is FunReporter) {
                        funReporter = it
                    }
                }
            }
            if (funReporter != null) {
                XHReportSdk.onEvent(key, map)
                funReporter?.logReport("xh_behavior", key, map)
            }
        }
        else {
            iReporterList.forEach {
                if (it != null && it.isEnabled(reportType.typeInt)) {
                    // A null map sends the bare event; otherwise the parameters travel with it.
                    it.reportEvent(context, key, map)
                }
            }
        }
    }

    /**
     * Wraps a single name and value into a one-entry map, so ("page", "home") becomes {page=home},
     * and sends it as Type.ALL.
     */
    fun reportParam(key: String, param: String, value: String) {
        val map = mapOf(Pair(param, value))
        report(key, map, Type.ALL)
    }

    fun reportAll(key: String, map: Map<String, String>? = null) = report(key, map, Type.ALL)

}
