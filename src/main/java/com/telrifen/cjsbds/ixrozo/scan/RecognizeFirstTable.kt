package com.telrifen.cjsbds.ixrozo.scan

/**Saves the first scanned table image unless the view is a document list*/
private suspend fun recognizeFirstTable(view: ScanMultiImagesActivityView) {
    if (!view.isDocumentList) {
        // Throws if tableList is empty; only the first entry is saved.
        val tablePath = ScanTextTableManager.tableList[0].targetPhotoPath
        view.saveToDbFromCamera("", tablePath, false)
    }
}
