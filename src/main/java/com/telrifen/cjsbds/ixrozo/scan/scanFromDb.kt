package com.telrifen.cjsbds.ixrozo.scan

suspend fun scanFromDb(view: ScanImageActivityView) {
    // Type 3 copies Excel, type 2 copies PDF; any other type does nothing.
    if (view.currentType == 3) {
        ScanImageActivityView.copyExcelFromDb(view)
    } else if (view.currentType == 2) {
        ScanImageActivityView.copyPdfFromDb(view)
    }
}
