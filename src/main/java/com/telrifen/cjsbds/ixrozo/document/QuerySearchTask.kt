/*
 * Builds the search result list for a query string in two stages: first the folders under the
 * document root whose names contain the query, then the database records matched by topic. Each
 * stage is sorted on its own and appended to the view model's pendingItems, so folders always come
 * before files. The task runs as a suspend function, and the callback is always invoked on the
 * main dispatcher: with the filled list on success, or with an empty list on any error.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentDirBean
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.manger.DocumentSortManager
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils
import com.telrifen.cjsbds.ixrozo.utils.FileUtils
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 查询搜索数据任务类
 */
internal class QuerySearchTask(
    private val viewModel: IxrozoDocumentVM,
    private val param: String,
    private val callback: (searchList: List<DocumentFileBean>) -> Unit
) {

    /** 代码块运行 */
    suspend fun run() {
        try {
            // Reset first so results from an earlier search never mix with this one.
            viewModel.pendingItems.clear()
            //先搜索目录，再搜索文件
            val directoryList = with(FileUtils) {
                // The name match uses a plain substring test, so it is case-sensitive.
                File(DocumentDirUtils.getRootDir()).getAllChildDir { file -> file.name.contains(param) }
            }
            LogHelper.d("IxrozoDocumentVM", "dirList => $directoryList")
            //遍历结果
            val tempList = arrayListOf<DocumentFileBean>()
            for (file in directoryList) {
                // The database count of records stored under each folder's path is shown on that
                // folder's entry.
                val count = DbManager.getScanDataDao().countByDirectory(file.path)
                tempList.add(
                    DocumentFileBean(
                        null,
                        false,
                        true,
                        DocumentDirBean(file, count)
                    ).apply {
                    // Both flags are set on each entry so the adapter can draw it in search mode
                    // and in the current list or grid layout.
                    isSearchState = true
                    isGridModel = viewModel.isGridModel()
                    }
                )
            }
            //集合排序之后，再加入列表
            DocumentSortManager.sortList(tempList)
            // Sorted folders are appended before any file is added, which keeps folders at the top
            // of the results.
            viewModel.pendingItems.addAll(tempList)

            //开始搜索文件，先清空列表
            tempList.clear()
            // Reusing tempList after the clear is safe because its earlier contents were already
            // copied into pendingItems by addAll.
            val fileList = DbManager.getScanDataDao().getWithCountByTopic(param)
            for (file in fileList) {
                tempList.add(
                    DocumentFileBean(
                        file,
                        false
                    ).apply {
                        isSearchState = true
                        isGridModel = viewModel.isGridModel()
                    }
                )
            }
            //集合排序之后，再加入列表
            DocumentSortManager.sortList(tempList)
            viewModel.pendingItems.addAll(tempList)
            LogHelper.d("IxrozoDocumentVM", "querySearch() mSearchList  => ${viewModel.pendingItems.size}")

            withContext(Dispatchers.Main) {
                // This passes the view model's own list rather than a copy, so a later clear of
                // pendingItems also changes what the receiver holds.
                callback.invoke(viewModel.pendingItems)
            }
        } catch (e: Throwable) {
            // Any partial folder results stay in pendingItems, but the caller is given an empty
            // list.
            LogHelper.d("IxrozoDocumentVM", "querySearch() 异常 => ${e.message}")
            withContext(Dispatchers.Main) {
                callback.invoke(emptyList())
            }
        }
    }

}
