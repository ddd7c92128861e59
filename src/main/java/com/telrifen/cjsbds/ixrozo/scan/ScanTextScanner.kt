/*
 * Starts text recognition: it shows the scan toast, marks all images as scanning, saves crop
 * points and target images, then recognizes them on the IO dispatcher.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.showToast
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 文字识别 启动扫描
class ScanTextScanner(
    val activity: ScanMultiImagesActivityView
) {
    suspend fun run() {
        showToast(R.string.tip_scan)
        activity.markAllAsScanning()
        activity.saveCropPointsAndGetTargetImage()
        val counter = AtomicInteger(0)
        val size = ScanTextTableManager.tableList.size
        withContext(Dispatchers.IO){
            // The counter, starting at zero, is passed inside a Ref wrapper together with the
            // table count read above.
            activity.recognizeTextImages(kotlin.jvm.internal.Ref.ObjectRef<AtomicInteger>().also { it.element = counter }, size)
        }
    }
}
