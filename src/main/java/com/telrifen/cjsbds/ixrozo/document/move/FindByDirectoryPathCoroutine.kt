/*
 * Loads one folder's contents for the move screen. It rebuilds the view model's shared lists so
 * that sorted subfolders come first and sorted database records follow. It then passes the folder
 * name and displayedItems to the callback on the main thread. A missing path or an exception gives
 * an empty name and an empty list, delivered on the calling IO thread; the view model wrapper
 * re-posts that result to Main.
 */
package com.telrifen.cjsbds.ixrozo.document.move

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.manger.DocumentSortManager
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

private const val TAG = "DirectoryMoveManagerFragmentVM"

/**
 *
 * 通过目标路径查询文档文件,这里会查出当前文件夹下所有的文件夹
 */
suspend fun DirectoryMoveManagerFragmentVM.findByDirectoryPathCoroutine(  path: String,viewModel:DirectoryMoveManagerFragmentVM,getFileList: (String,List<DocumentFileBean>) -> Unit) {
    try {

        val dir = File(path)
        //非文件夹或不存在的路径
        if (!dir.exists() || !dir.isDirectory) {
            getFileList("", emptyList())
            return
        }
        // 清空之前的数据
        displayedItems.clear()
        subDirectories.clear()
        fileItems.clear()
        // 文件夹
        subDirectories.addAll(viewModel.findTargetDirs(dir.path))
        // 排序文件夹
        DocumentSortManager.sortList(subDirectories)
        LogHelper.d(TAG, "findByTargetPath 文件夹数量 = "+subDirectories.size)
        // 添加排序好的文件夹
        displayedItems.addAll(subDirectories)
        LogHelper.d(TAG, "dir.path = " + dir.path)
        // 数据库查询当前文件夹下的文档
        val allFiles = DbManager.getScanDataDao().getWithCountByDirectory(dir.path)
        // 装进 fileItems中，排序好的数据
        allFiles.forEach {
            this.fileItems.add(DocumentFileBean(it, false))
        }
        DocumentSortManager.sortList(this@findByDirectoryPathCoroutine.fileItems)
        this@findByDirectoryPathCoroutine.displayedItems.addAll(fileItems)
        LogHelper.d(TAG, "findByTargetPath 总数量 = "+displayedItems.size)
        withContext(Dispatchers.Main){
            // The callback receives displayedItems itself, not a copy. A later clear() by another
            // load or by a new-folder update changes the list it holds.
            getFileList.invoke(dir.name,displayedItems)
        }

    } catch (t: Throwable) {
        LogHelper.d(TAG, "findByTargetPath() 异常 = " + t.message)
        getFileList.invoke("", emptyList())
    }
}
