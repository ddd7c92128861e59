/*
 * Builds a PDF from every scanned table's target photo, in the manager's list order.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal suspend fun recognizeDocumentTask(view: ScanMultiImagesActivityView): Any? {
    val imagePaths = ScanTextTableManager.tableList.map { it.targetPhotoPath }
    return ScanTextTableManager.createPdfDocument(view.activity, ArrayList(imagePaths))
}
