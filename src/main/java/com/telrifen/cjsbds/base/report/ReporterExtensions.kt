/*
 * Reports this event's key and value as a one-entry parameter map.
 */
package com.telrifen.cjsbds.base.report

import reportmodel.ReportEvent

fun ReportEvent.reportEntry(key: String, type: ReporterHelper.Type) {
    ReporterHelper.report(key, mapOf(Pair(this.key, this.value)), type)
}
