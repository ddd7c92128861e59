/*
 * Inserts a just-created folder into the current listing without rescanning the parent. The new
 * folder gets a count of 0 and list layout and joins subDirectories, which is re-sorted.
 * displayedItems is then rebuilt as folders followed by fileItems, and the callback runs on the
 * main thread. Exceptions are only logged, so the callback is skipped on error.
 */
package com.telrifen.cjsbds.ixrozo.document.move

import com.telrifen.cjsbds.ixrozo.bean.DocumentDirBean
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.manger.DocumentSortManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

private const val TAG = "DirectoryMoveManagerFragmentVM"

suspend fun DirectoryMoveManagerFragmentVM.showNewCreateTargetDirectoryCoroutine( path: String, newFileShow: (List<DocumentFileBean>) -> Unit ) {
    try {
        // 清空之前的数据
        displayedItems.clear()

        val newCreateDir = DocumentDirBean(File(path),0).let {
            val doc = DocumentFileBean(null,false,true,it)
            doc.isGridModel = false
            doc
        }
        subDirectories.add(newCreateDir)
        // 排序文件夹
        DocumentSortManager.sortList(this@showNewCreateTargetDirectoryCoroutine.subDirectories)
        // 添加排序好的文件夹
        displayedItems.addAll(subDirectories)
        displayedItems.addAll(fileItems)
        withContext(Dispatchers.Main){
            newFileShow.invoke(displayedItems)
        }

    } catch (t: Throwable) {
        LogHelper.d(TAG, "showTargetDirectory() 异常 => " + t.message)
    }
}
