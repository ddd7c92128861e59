package com.telrifen.cjsbds.identify.base.report

/** The one parameter (name and value) the ranging screens send with an event. */
data class ReportData(val param: String, val value: String)

/** Sends [key] with the parameter of [data] to every reporter (Type.ALL). */
fun reportAllTypes(data: ReportData, key: String) = ReporterHelper.reportParam(key, data.param, data.value)
