/*
 * Rebuilds the view model's lists for one directory. Subdirectories go into pendingDataList and
 * database scan records for that path go into visibleDataList, each sorted on its own.
 * originDataList then receives all folders first, then all files. The result is handed to
 * onComplete on Main through FindByTargetPathInner, and any exception yields an empty name and an
 * empty list instead.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.manger.DocumentSortManager
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class FindByTargetPathCoroutine(
    private val targetPath: String,
    private val viewModel: ShowTargetDirectoryFragmentVM,
    private val onComplete: (String, List<DocumentFileBean>) -> Unit,
) {
    suspend fun run() {
        val result = runCatching {
            val targetDir = File(targetPath)
            // For a missing path or a plain file, no list is cleared, and onComplete still
            // receives the existing originDataList.
            if (targetDir.exists() && targetDir.isDirectory) {
                // All three lists are emptied before refilling, so repeated calls don't stack
                // duplicates.
                viewModel.originDataList.clear()
                val dirs = viewModel.pendingDataList
                val files = viewModel.visibleDataList
                dirs.clear()
                files.clear()

                dirs.addAll(ShowTargetDirectoryFragmentVM.listSubDirectories(viewModel, targetDir.path))
                LogHelper.d("ShowTargetDirectoryFragmentVM", "findByTargetPath 文件夹数量 = ${dirs.size}")
                // Sorting happens before the copy, so originDataList keeps this order.
                DocumentSortManager.sortList(dirs)
                viewModel.originDataList.addAll(dirs)

                DbManager.getScanDataDao().getWithCountByDirectory(targetDir.path).forEach { entity ->
                    files.add(DocumentFileBean(entity, false))
                }
                DocumentSortManager.sortList(files)
                viewModel.originDataList.addAll(files)
            }
            LogHelper.d("ShowTargetDirectoryFragmentVM", "findByTargetPath 总数量 = ${viewModel.originDataList.size}")

            // The UI callback runs only after both lists are fully built.
            withContext(Dispatchers.Main) {
                FindByTargetPathInner(onComplete, targetDir, viewModel).notifyLoaded()
            }
        }

        result.onFailure {
            LogHelper.d("ShowTargetDirectoryFragmentVM", "findByTargetPath() 异常 = ${it.message}")
            withContext(Dispatchers.Main) {
                onComplete("", emptyList())
            }
        }
    }
}
