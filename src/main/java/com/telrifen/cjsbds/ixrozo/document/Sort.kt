package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.manger.DocumentSortManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sorts the view model's directory and file lists, then rebuilds selectedFiles with the sorted
 * directories followed by the sorted files. It passes isAllSelected and that list to complete on
 * the main thread.
 */
suspend fun sort(documentVM: IxrozoDocumentVM, complete: (Boolean, ArrayList<DocumentFileBean>) -> Unit) {
    try {
        // Here isAllSelected only picks the log text; the order itself comes from
        // DocumentSortManager.
        if (documentVM.isAllSelected) LogHelper.d("IxrozoDocumentVM", "sort 生序") else LogHelper.d("IxrozoDocumentVM", "sort 降序")
        documentVM.selectedFiles.clear()
        val itemsDir = documentVM.dirItems
        DocumentSortManager.sortList(itemsDir)
        documentVM.selectedFiles.addAll(itemsDir)
        val itemFiles = documentVM.fileItems
        DocumentSortManager.sortList(itemFiles)
        documentVM.selectedFiles.addAll(itemFiles)
        withContext(Dispatchers.Main) { complete(documentVM.isAllSelected, documentVM.selectedFiles) }
    } catch (e: Throwable) {
        LogHelper.d("IxrozoDocumentVM", "sort 异常=>  ${e.message}")
    }
}
