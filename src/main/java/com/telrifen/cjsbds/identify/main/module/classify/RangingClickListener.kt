/*
 * Routes clicks from buttons on PictureRangingFragment to one action, chosen by the kind given at
 * construction, so a single listener class serves several buttons. With camera permission, the
 * take kind launches the fragment's permission launcher for CAMERA; without it, it asks the
 * fragment to request permission. The landing kinds switch the fragment's mode and report a page
 * show. Any other kind opens the height dialog. Every branch except take does nothing while camera
 * permission is missing.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.view.View

import com.telrifen.cjsbds.identify.base.report.ReportData
import com.telrifen.cjsbds.identify.base.report.reportAllTypes
import com.telrifen.cjsbds.identify.camera.hasCameraPermission

class RangingClickListener(private val fragment: PictureRangingFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            TYPE_TAKE -> {
                if (hasCameraPermission(v.context)) {
                    fragment.permissionLauncher.launch("android.permission.CAMERA")
                } else {
                    fragment.requestCameraPermission()
                }
            }

            TYPE_LANDING -> {
                if (hasCameraPermission(v.context)) {
                    // Both landing branches write the same three fields in the same order and
                    // differ only in the flag value and the reported page name.
                    fragment.isLandingPage = true
                    fragment.captureCount = 0   // 切换页面时重置计数器
                    fragment.updateToggleState()
                    reportAllTypes(ReportData("page", "range_landing_page"), "show")
                }
            }

            TYPE_NO_LANDING -> {
                if (hasCameraPermission(v.context)) {
                    fragment.isLandingPage = false
                    fragment.captureCount = 0   // 切换页面时重置计数器
                    fragment.updateToggleState()
                    reportAllTypes(ReportData("page", "range_no_landing_page"), "show")
                }
            }

            else -> {
                // Reached for any kind other than 0, 1 or 2. The chosen height goes to a
                // UserHeightListener built on the same fragment, and the click is reported after
                // show().
                if (hasCameraPermission(v.context)) {
                    HeightSetDialog(fragment.requireContext()).apply {
                        onHeightSelected = UserHeightListener(fragment)
                    }.show()
                    reportAllTypes(ReportData("btn", "user_height_btn_ck"), "click")
                }
            }
        }
    }

    companion object {
        const val TYPE_TAKE = 0
        const val TYPE_LANDING = 1
        const val TYPE_NO_LANDING = 2

    }
}
