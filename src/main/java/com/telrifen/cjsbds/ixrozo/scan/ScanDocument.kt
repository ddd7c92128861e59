/*
 * Exports a document. For a document list, the export runs inside the loading dialog. Otherwise,
 * all images are marked as scanning and their crop points are saved before the export runs, with
 * no dialog shown.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.showToast

// 文档模式 启动扫描
class ScanDocument(
    val activity: ScanMultiImagesActivityView
) {
    suspend fun run() {
        if(activity.isDocumentList){
            activity.getLoadingDialog().show()
            ScanMultiImagesActivityView.exportDocument(activity)
            activity.getLoadingDialog().dismiss()
        }else{
            showToast(R.string.tip_scan)
            activity.markAllAsScanning()
            activity.saveCropPointsAndGetTargetImage()
            ScanMultiImagesActivityView.exportDocument(activity)
        }
    }
}
