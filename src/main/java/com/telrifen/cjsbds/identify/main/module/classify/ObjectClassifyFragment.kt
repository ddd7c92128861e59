/*
 * Reports the menu type as a "success" event, then shows each cached result's score with count 0.
 * A null name becomes an empty string, and a null list shows nothing.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import com.telrifen.cjsbds.identify.base.report.ReporterHelper

class ObjectClassifyFragment : ResultFragment() {

    override fun runCropCheck() {
        playIdleAnimation()
        finishOnBack = true
        val type = menuType.toString()
        ReporterHelper.reportParam("success", "qry_data_ss", type)

        (cachedResults?.map {
            ResultData(
                it.objScore.toDouble(),
                0,
                it.objName ?: ""
            )
        } ?: run {
            emptyList()
        }).let {
            showResults(it)
        }

    }

}
