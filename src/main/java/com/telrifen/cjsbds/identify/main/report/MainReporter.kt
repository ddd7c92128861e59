package com.telrifen.cjsbds.identify.main.report

import com.telrifen.cjsbds.identify.base.report.ReporterHelper

object MainReporter {
    private const val CLASSIFY_ENTER = "classify_enter"

    /**
     * Sends a click event keyed classify_enter, passing source as the third argument.
     */
    fun reportClassifyEnter(source: String) {
        ReporterHelper.reportParam("click", CLASSIFY_ENTER, source)
    }

    /** A feature of the home menu's bottom sheet was tapped: the same classify-enter event. */
    fun reportMenuClick(menu: String) = reportClassifyEnter(menu)
}
