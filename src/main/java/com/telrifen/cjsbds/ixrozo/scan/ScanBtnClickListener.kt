/*
 * Routes a scan button click by the current scan type. On older Android versions, types 2 and 3
 * first request read permission and hand on a follow-up action. On newer versions, type 2 opens
 * the change popup directly and type 3 starts a scan through showPayThenRun. Every other type
 * always goes through showPayThenRun, whatever the version.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.os.Build
import android.view.View

internal class ScanBtnClickListener(private val activityView: ScanMultiImagesActivityView) : (View) -> Unit {
    override fun invoke(view: View) {
        val type = activityView.mCurrentType
        when (type) {
            2 -> when {
                // Versions up to Android 9 (API 28) call requestReadPermission with a follow-up
                // action. Newer versions skip that request.
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> {
                    activityView.requestReadPermission(ScanBtnReadPermissionDocument(activityView))
                }
                else -> {
                    activityView.showChangePopWindow()
                }
            }
            3 -> when {
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> {
                    activityView.requestReadPermission(ScanBtnReadPermissionTable(activityView))
                }
                else -> {
                    // Unlike type 2, type 3 on newer versions goes through showPayThenRun rather
                    // than the popup.
                    activityView.showPayThenRun(ScanBtnStartTableScan(activityView))
                }
            }
            else -> {
                // Types other than 2 and 3, including the default 0, start a scan after
                // showPayThenRun.
                activityView.showPayThenRun(ScanBtnStartScanOther(activityView))
            }
        }
    }
}
