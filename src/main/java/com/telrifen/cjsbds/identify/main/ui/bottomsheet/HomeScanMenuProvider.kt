/*
 * Routes a tapped feature entry to its screen by matching the entry's type against the ID
 * constants at the bottom of this object. Most branches log a menu click through MainReporter and
 * then open the camera preview with a fixed mode number. Others open the measure, range or plant
 * screens. A type that matches no constant does nothing, since the when has no else branch.
 */
package com.telrifen.cjsbds.identify.main.ui.bottomsheet

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixrozo.pay.PayHelper
import com.telrifen.cjsbds.ixrozo.scranner.CameraPreviewActivity
import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.activity.FrontCameraMeasureActivity
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.identify.main.RangeActivity
import com.telrifen.cjsbds.identify.main.module.plant.PlantActivity
import com.telrifen.cjsbds.identify.main.report.MainReporter

object HomeScanMenuProvider {


    fun onMenuItemClick(
        context: Context,
        bean: HomeFeatureBean,
    ) {
        // The as? cast yields null when context is not an Activity. Only the plant branch requires
        // an Activity and returns early in that case; the other branches use context directly.
        val activity = context as? Activity
        when (bean.type) {
            ID_PLANT -> {
                if (activity == null) return
                // The plant page is opened whatever the callback's result is
                PayHelper.checkPay(activity,"plant_helper", {
                    // The report and the launch both run inside the checkPay callback, so neither
                    // happens unless PayHelper invokes it.
                    ReporterHelper.reportParam("click",
                        "pe_click",
                        "pe_click"
                    )
                    activity.startActivity(Intent(activity, PlantActivity::class.java))
                })
            }

            ID_ANIMAL -> {
                MainReporter.reportMenuClick("animal")
                CameraPreviewActivity.Companion.start(
                    context,
                    9
                )
            }

            ID_PLANT_1 -> {
                MainReporter.reportMenuClick("plant")
                CameraPreviewActivity.start(
                    context,
                    10
                )
            }

            ID_FRUIT -> {
                MainReporter.reportMenuClick("fruit")
                CameraPreviewActivity.start(
                    context,
                    8
                )
            }

            ID_DISHE -> {
                MainReporter.reportMenuClick("dishes")
                CameraPreviewActivity.start(
                    context,
                    11
                )
            }


            // The calories, measure and two scan entries open their screens without a MainReporter
            // click report.
            ID_CALORIES -> {
                CameraPreviewActivity.Companion.start(context, 12)
            }

            ID_MEASURE -> {
                // Hands the launch to FrontCameraMeasureActivity's own startWithPreload instead of
                // building an Intent here.
                FrontCameraMeasureActivity.startWithPreload(context)
            }

            ID_DRAWING -> {
                MainReporter.reportMenuClick("ranging")
                // Opens RangeActivity with an explicit Intent, and the click is logged under the
                // name "ranging".
                context.startActivity(Intent(context, RangeActivity::class.java))
            }

            ID_CERTIFICATE -> {
                MainReporter.reportMenuClick("certificate")
                CameraPreviewActivity.Companion.start(context, 4)
            }

            ID_EXCEL -> {
                MainReporter.reportMenuClick("excel")
                CameraPreviewActivity.start(
                    context,
                    3
                )
            }

            ID_COMPOSITE -> {
                MainReporter.reportMenuClick("multi")
                CameraPreviewActivity.Companion.start(context, 7)
            }

            ID_OBJECT -> {
                MainReporter.reportMenuClick("object")
                CameraPreviewActivity.Companion.start(context, 6)
            }

            ID_SCAN_1 -> {
                CameraPreviewActivity.Companion.start(context, 1)
            }

            ID_SCAN_2 -> {
                CameraPreviewActivity.Companion.start(context, 2)
            }

        }
    }

    /**
     * Type codes matched against HomeFeatureBean.type. They must stay unique, because when takes
     * the first matching branch and any duplicate code would never reach its own branch.
     */
    const val ID_PLANT = 114
    const val ID_OBJECT = 109
    const val ID_COMPOSITE = 103
    const val ID_EXCEL = 107
    const val ID_CERTIFICATE = 106
    const val ID_DRAWING = 108
    const val ID_MEASURE = 105
    const val ID_CALORIES = 104
    const val ID_DISHE = 113
    const val ID_FRUIT = 112
    const val ID_PLANT_1 = 110
    const val ID_ANIMAL = 111

    /**
     * Codes 101 and 102 route to preview modes 1 and 2 without any click report.
     */
    const val ID_SCAN_1 = 101
    const val ID_SCAN_2 = 102
}
