/*
 * Ends the table scan on the view, passing along the notify flag.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal suspend fun onScanFinishedTask(
    view: ScanMultiImagesActivityView,
    notifyFinished: Boolean
) {
    view.endScanTable(notifyFinished)
}
