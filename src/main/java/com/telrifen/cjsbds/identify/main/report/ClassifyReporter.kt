/*
 * Sends a fail event keyed by the prefix plus the source, so source search gives
 * qry_data_fl_search, passing the reason along.
 */
package com.telrifen.cjsbds.identify.main.report

import com.telrifen.cjsbds.identify.base.report.ReporterHelper

object ClassifyReporter {
    private const val QUERY_FAIL_FROM = "qry_data_fl_"

    fun reportQueryFailure(source: String, reason: String) {
        ReporterHelper.reportParam(
            "fail",
            QUERY_FAIL_FROM + source,
            reason
        )
    }
}
