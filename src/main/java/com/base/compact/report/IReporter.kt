/*
 * Defines the contract for an analytics reporter. It is initialised once with an Application and a
 * ReportConfig, and then takes events and flush and pause calls. setChannel and onPause default to
 * doing nothing.
 */
package com.base.compact.report

import android.app.Application
import android.content.Context
import com.telrifen.cjsbds.identify.base.report.ReportConfig
import com.telrifen.cjsbds.identify.base.report.ReporterHelper

interface IReporter {

    fun init(application: Application, config: ReportConfig)

    fun setChannel(context: Context, channel: String) {

    }

    fun reportEvent(context: Context, event: String, params: Map<*, *>?)
    fun isEnabled(type: Int): Boolean
    /**
     * The default version walks the map only when ReporterHelper.isDebug is true. A null or empty
     * map returns early.
     */
    fun reportEvent(subTag: String, key: String, map: Map<*, *>?) {
        if (ReporterHelper.isDebug) {
            if (map == null || map.isEmpty()) {
                "report event $subTag"
                return
            }
            for ((key1, value) in map) {
                "report event $subTag"
                key1.toString() + ":" + value.toString()

            }
        }
    }

    fun flush(context: Context)

    fun onPause(context: Context?) {}
}
