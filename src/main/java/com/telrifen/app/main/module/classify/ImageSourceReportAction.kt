/*
 * Callback that reports the "sw_image" show event, labelled with the source name of the fragment's
 * current menu.
 */
package com.telrifen.app.main.module.classify

import com.telrifen.cjsbds.base.report.ReporterHelper

/**
 * 图片源上报
 *
 */
internal class ImageSourceReportAction(private val fragment: PictureTakeFragment) :
    () -> Unit {
    override fun invoke() {
        ReporterHelper.reportKeyValue(
            "show",
            "sw_image",
            PictureTakeFragment.sourceName(fragment.menu)
        )
    }
}
