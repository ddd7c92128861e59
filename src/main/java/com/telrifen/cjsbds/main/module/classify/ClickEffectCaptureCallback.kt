/*
 * Records a tilt angle from the fragment's latest sensor event each time a picture callback fires.
 * Once enough angles are collected, it navigates to the ranging result screen. All shared state
 * lives on PictureRangingFragment: the click counter index, hasLandingPage, lastSensorEvent and
 * the three offsets, which this callback reads and writes in turn. With a landing page, two clicks
 * complete a round and the single lower angle fills both X and Y; without one, three clicks fill
 * X, Y and Z in order. The file and uri arguments are not used.
 */
package com.telrifen.cjsbds.main.module.classify

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.telrifen.app.R
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.base.report.reportEntry
import com.telrifen.cjsbds.main.exception.NavigationException
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavControllerHelper
import report.ReportEvent

// 拍照回调：按点击次数记录传感器角度，采集完成后跳转测距结果页
class ClickEffectCaptureCallback(
    private val fragment: PictureRangingFragment
) : (File?, Uri?) -> Unit {

    override fun invoke(file: File?, uri: Uri?) {
        // Running in the fragment's lifecycleScope on the Main dispatcher lets each step update
        // views and the shared counter on the UI thread, and the work is cancelled if that
        // lifecycle ends.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            if (fragment.hasLandingPage) {
                // The counter is incremented before branching, so the first click after a reset is
                // seen as index 1.
                fragment.index++
                if (fragment.index == 1) {
                    ReporterHelper.reportKeyValue("other", "take_pic_bottom", "land")

                    fragment.binding.ivRangingLayer.setImageResource(R.drawable.shape_ranging_top_layer)

                    fragment.binding.tvRangingGuide.text = PictureRangingFragment.buildColoredText(
                        fragment.requireContext(),
                        R.string.ranging_guide_1,
                        R.color.action_color
                    )

                    // Only values[1] is used, as an absolute value, so a reading of -12.5 is
                    // stored as 12.5; a missing event or values array gives 0f.
                    fragment.sensorOffsetX =
                        fragment.lastSensorEvent?.values?.get(1)
                            ?.let { Math.abs(it) } ?: 0f
                    // The landing-page flow takes one lower reading only, so Y copies X; for
                    // example, X = 12.5 also gives Y = 12.5.
                    fragment.sensorOffsetY = fragment.sensorOffsetX

                } else if (fragment.index > 1) {
                    // Any index above 1 is treated as the final click of this flow, not only index
                    // 2.
                    ReporterHelper.reportKeyValue("other", "take_pic_top", "land")

                    fragment.sensorOffsetZ =
                        fragment.lastSensorEvent?.values?.get(1)
                            ?.let { Math.abs(it) } ?: 0f

                    // 测距完成
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        // Navigation runs in a separately launched coroutine, and any exception
                        // from finding or navigating the controller is sent to Bugly wrapped in a
                        // tagged NavigationException instead of crashing the screen.
                        try {
                            NavControllerHelper
                                .findNavController(fragment)
                                .navigate(
                                    ActionRangeFragmentToRangeResultFragment(
                                        hasLandingPage = fragment.hasLandingPage,
                                        sensorOffsetX = fragment.sensorOffsetX,
                                        sensorOffsetY = fragment.sensorOffsetY,
                                        sensorOffsetZ = fragment.sensorOffsetZ
                                    )
                                )
                        } catch (e: Exception) {
                            CrashReport.postCatchedException(NavigationException("nav_to_ranging_result",e))
                        }
                    }
                    // The counter is cleared right after navigation is queued, so the next click
                    // starts a new round, while the offsets are kept for the queued coroutine to
                    // read.
                    fragment.index = 0
                }
            } else {
                // Without a landing page, three separate readings are needed before the result
                // screen opens.
                fragment.index++

                when {
                    // 第一次点击
                    fragment.index == 1 -> {
                        fragment.sensorOffsetX =
                            fragment.lastSensorEvent?.values?.get(1)
                                ?.let { Math.abs(it) } ?: 0f

                        fragment.binding.ivRangingLayer.setImageResource(R.drawable.shape_ranging_next_layer)

                        fragment.binding.tvRangingGuide.text = PictureRangingFragment.buildColoredText(
                            fragment.requireContext(),
                            R.string.ranging_guide_2,
                            R.color.on_primary
                        )

                        reportEntry(
                            ReportEvent("event", "take_pic_land"),
                            "other",
                            ReporterHelper.Type.ALL
                        )
                    }

                    // 第二次点击
                    fragment.index == 2 -> {
                        // The second reading fills Y and switches the overlay and guide text to
                        // the top-of-object step.
                        fragment.sensorOffsetY =
                            fragment.lastSensorEvent?.values?.get(1)
                                ?.let { Math.abs(it) } ?: 0f

                        fragment.binding.ivRangingLayer.setImageResource(R.drawable.shape_ranging_top_layer)

                        fragment.binding.tvRangingGuide.text = PictureRangingFragment.buildColoredText(
                            fragment.requireContext(),
                            R.string.ranging_guide_1,
                            R.color.action_color
                        )

                        ReporterHelper.reportKeyValue("other", "take_pic_bottom", "no_land")
                    }

                    // 第三次点击
                    else -> {
                        // This branch handles index 3 and any higher value; its reading fills Z.
                        fragment.sensorOffsetZ =
                            fragment.lastSensorEvent?.values?.get(1)
                                ?.let { Math.abs(it) } ?: 0f

                        ReporterHelper.reportKeyValue("other", "take_pic_top", "no_land")
                    }
                }

                // 测距完成
                if (fragment.index > 2) {
                    // The same guarded navigation as the landing-page flow, taken only after the
                    // third click has stored Z.
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        try {
                            NavControllerHelper
                                .findNavController(fragment)
                                .navigate(
                                    ActionRangeFragmentToRangeResultFragment(
                                        hasLandingPage = fragment.hasLandingPage,
                                        sensorOffsetX = fragment.sensorOffsetX,
                                        sensorOffsetY = fragment.sensorOffsetY,
                                        sensorOffsetZ = fragment.sensorOffsetZ
                                    )
                                )
                        } catch (e: Exception) {
                           CrashReport.postCatchedException(NavigationException("nav_to_ranging_result",e))
                        }
                    }
                    // Resetting to 0 here means that a fourth click would count as the first click
                    // of a new measurement.
                    fragment.index = 0
                }
            }
        }
    }
}
