package com.telrifen.cjsbds.ixrozo.scan

/** Scan button of a document scan once reading storage is allowed (API 28 and lower): the export choices. */
internal class ScanBtnReadPermissionDocument(private val activityView: ScanMultiImagesActivityView) : () -> Unit {
    override fun invoke() {
        activityView.showChangePopWindow()
    }
}

/** Scan button of a table scan once reading storage is allowed (API 28 and lower): scan behind the gate. */
internal class ScanBtnReadPermissionTable(private val activityView: ScanMultiImagesActivityView) : () -> Unit {
    override fun invoke() {
        activityView.showPayThenRun(ScanBtnStartTableScan(activityView))
    }
}
