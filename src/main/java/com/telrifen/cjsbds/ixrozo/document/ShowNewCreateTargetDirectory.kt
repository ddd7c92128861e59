/*
 * Puts a directory entry built from newParentDirPath at the head of the view model's directory
 * items. It then rebuilds selectedFiles as directories followed by files and passes that list to
 * complete on the main thread.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentDirBean
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.talmevan.kitcommon.log.LogHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在目录列表顶部加入新建文件夹项，并在主线程回调刷新后的列表
 */
suspend fun showNewCreateTargetDirectory(
    documentVM: IxrozoDocumentVM,
    newParentDirPath: String?,
    complete: (ArrayList<DocumentFileBean>) -> Unit
) {
    try {
        // Clearing first keeps entries left from earlier calls out of the rebuilt list.
        documentVM.selectedFiles.clear()
        val itemsDir = documentVM.dirItems
        // A null path makes the File constructor throw, and the catch only logs, so complete is
        // never called.
        val newDir = File(newParentDirPath)
        val newDirBean = DocumentFileBean(null, false, true, DocumentDirBean(newDir, 0))
        newDirBean.isGridModel = documentVM.isGridModel()
        itemsDir.add(0, newDirBean)
        documentVM.selectedFiles.apply {
            addAll(itemsDir)
            addAll(documentVM.fileItems)
        }
        withContext(Dispatchers.Main) {
            complete(documentVM.selectedFiles)
        }
    } catch (e: Throwable) {
        LogHelper.d("IxrozoDocumentVM", "showTargetDirectory() 异常 => ${e.message}")
    }
}
