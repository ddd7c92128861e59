/*
 * Handles the export button by branching on the current scan type and the Android version. On
 * Android 9 or lower, types 2 and 3 first request storage permissions, then start the scan through
 * StartScanAction. On newer versions type 2 toggles the export panel and type 3 scans directly,
 * and every other type scans at once.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.os.Build
import android.view.View
import com.pellenor.manager.charging.permission.PermissionRequest
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils
import com.telrifen.cjsbds.permission.PermissionHelper

internal class ExportClickListener(private val view: ScanImageActivityView) : (View) -> Unit{
    override fun invoke(v: View) {
        val json=ScannerPreviewPageManager
        //类型2和3在Android 9及以下需要先申请存储权限
        if (view.mCurrentType==2||view.mCurrentType==3){
            if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.P){
                // Each storage permission gets a no-op grant action and a denial handler that
                // delegates to ScannerApplicationUtils.
                val result=ArrayList<PermissionRequest>()
                for (item in PermissionHelper.getStoragePermissions()){
                    result.add(
                        PermissionRequest(item,
                            ReadPermissionNoOpAction,
                            { ScannerApplicationUtils.handleDeniedPermission(view.activity) })
                    )
                }
                PermissionHelper.requestPermissions(view.activity,result,
                    StartScanAction(view), ReadPermissionInfo)

            }else{
                if (view.mCurrentType==2)
                    // Flips the panel: any state other than VISIBLE becomes VISIBLE, and VISIBLE
                    // becomes GONE.
                    view.mViewBinding.llExportPage.visibility=if (view.mViewBinding.llExportPage.visibility!=View.VISIBLE){
                                                                              View.VISIBLE
                                                                             }else View.GONE
                else view.startScan()
            }
        }else{
            view.startScan()
        }
     }
}
