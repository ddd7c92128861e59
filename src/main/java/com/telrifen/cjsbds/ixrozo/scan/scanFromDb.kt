/*
 * Type 3 copies Excel, type 2 copies PDF; other types do nothing.
 */
package com.telrifen.cjsbds.ixrozo.scan

suspend fun scanFromDb(view: ScanImageActivityView) {
    if (view.getCurrentType() == 3) {
        view.copyExcelFromDb()
    } else if (view.getCurrentType() == 2) {
        view.copyPdfFromDb()
    }
}
