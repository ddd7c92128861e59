/*
 * Starts a table scan, passing true where SavePics passes false.
 */
package com.telrifen.cjsbds.ixrozo.scan

/**
 * 扫描表格
 */
class Scan(
    val activity: ScanMultiImagesActivityView
) {
    suspend fun run() {
            ScanMultiImagesActivityView.scanTable(activity, true)
    }
}
