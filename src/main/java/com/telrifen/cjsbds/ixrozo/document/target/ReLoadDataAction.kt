/*
 * Rebuilds the view model's listing for one path. Subdirectories and stored documents are each
 * sorted separately, then joined in the origin list with folders first. The result goes to the
 * callback on the main thread. The view model's origin, pending and visible lists are cleared and
 * refilled in place rather than replaced.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.manger.DocumentSortManager
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "ShowTargetDirectoryFragmentVM"

class ReLoadDataAction(
    private val path: String,
    private val viewModel: ShowTargetDirectoryFragmentVM,
    private val callback: (scrollPos1stVisible: Int, dataList: List<DocumentFileBean>) -> Unit
) {

    suspend operator fun invoke() {
        try {
            LogHelper.debug(TAG, "reLoadDirData path =>  $path")

            // This is the view model's own list, so any holder of originDataList sees it cleared
            // and refilled.
            val localOriginList = viewModel.originDataList

            localOriginList.clear()


            val localPendingVisibleList = viewModel.pendingDataList
            localPendingVisibleList.clear()

            viewModel.visibleDataList.clear()

            // 文件夹数据
            val directoryList = ShowTargetDirectoryFragmentVM.listSubDirectories(viewModel, path)
            localPendingVisibleList.addAll(directoryList)


            // Folders are sorted before being copied into the origin list, so they stay ahead of
            // every document.
            DocumentSortManager.sortList(localPendingVisibleList)


            localOriginList.addAll(localPendingVisibleList)


            // 文档文件数据
            DbManager.getScanDataDao().getWithCountByDirectory(path).let { list ->
                LogHelper.debug(TAG, "reLoadDirData() fileList => ${list.size}")
                // Each database row is wrapped as a DocumentFileBean with false as its second
                // argument.
                list.forEach { bean ->
                    viewModel.visibleDataList.add(DocumentFileBean(bean, false))
                }
            }

            DocumentSortManager.sortList(viewModel.visibleDataList)

            localOriginList.addAll(viewModel.visibleDataList)

            // Counts documents only. For example, 3 folders and 5 documents give an origin list of
            // 8 and a value of 5.
            val scrollPos1stVisible = viewModel.visibleDataList.size
            withContext(Dispatchers.Main) {
                // The callback gets the view model's originDataList instance itself, not a copy.
                callback(
                    scrollPos1stVisible,
                    localOriginList
                )
            }
        } catch (t: Throwable) {
            // On any throw the callback is never called, and the lists keep whatever was added
            // before the failure.
            LogHelper.debug(TAG, "reLoadDirData() 异常 => ${t.message}")
        }
    }
}
