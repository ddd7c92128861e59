package com.telrifen.cjsbds.identify.base.report

/**
 * What MyApp hands the reporters: the stored token and a callback run once a reporter has
 * pre-initialised (it receives the token).
 */
class ReportConfig(val token: String, val preInitCallback: (String) -> Unit)
