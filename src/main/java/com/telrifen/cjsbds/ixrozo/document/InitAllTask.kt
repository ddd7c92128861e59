/*
 * Rebuilds the view model's document panel: it clears the data, loads and sorts folder items from
 * the root dir, then wraps each root-level scan record in a DocumentFileBean. The view model's
 * lists are changed in place on whatever dispatcher run() uses, and only onComplete is moved to
 * Main. On any throwable the data is cleared again and onComplete gets a count of 0.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentDirBean
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.manger.DocumentSortManager
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "IxrozoDocumentVM"

internal class InitAllTask(
    private val viewModel: IxrozoDocumentVM,
    private val onComplete: (allCount: Int, fileItems: ArrayList<DocumentFileBean>) -> Unit
) {

    suspend fun run() {
        try {

            // 清除数据
            viewModel.clearData()

            // 加载文件夹列表
            viewModel.loadDirItems(DocumentDirUtils.getRootDir())
            // Folders are sorted in place and added first, so selectedFiles holds folders before
            // files.
            viewModel.dirItems.also {
                // 分类
                DocumentSortManager.sortList(it)
                // 存到面板数据
                viewModel.selectedFiles.addAll(it)
            }

            // 查询数据
            DbManager.getScanDataDao().queryByRootDir().also {
                viewModel.fileItems.apply {
                    // 生成
                    it.forEach {
                        // An empty path is filled with the root dir on the record object only, and
                        // nothing here writes it back.
                        if (it.directoryPath.isNullOrEmpty()) {
                            it.directoryPath = DocumentDirUtils.getRootDir()
                        }
                        // Every file bean gets the same root DocumentDirBean with size 0, and grid
                        // mode is copied at load time, so a later mode change does not reach these
                        // beans.
                        add(
                            DocumentFileBean(
                                it,
                                false,
                                false,
                                DocumentDirBean(
                                    file = File(DocumentDirUtils.getRootDir()),
                                    size = 0
                                )
                            ).apply {
                                // 设置列表显示模式
                                isGridModel = viewModel.isGridModel()
                            }
                        )
                    }
                }
            }
            // 存到面板数据
            viewModel.selectedFiles.addAll(
                viewModel.fileItems
            )

            // The count comes from a separate query, not from fileItems.size.
            val allCount = DbManager.getScanDataDao().getCount()
            LogHelper.d(TAG, "文档的总数 allCount => $allCount")
            withContext(Dispatchers.Main) {
                // 完成
                onComplete.invoke(allCount, viewModel.selectedFiles)
            }
        } catch (throwable: Throwable) {
            // On failure the lists are cleared and onComplete is called with a count of 0; a
            // cancelled run (a newer load took over) leaves the lists alone.
            LogHelper.d(TAG, "initAll() 异常 => ${throwable.message}")
            withContext(Dispatchers.Main) {
                viewModel.clearData()
                // The listener receives the same selectedFiles instance, now emptied by
                // clearData().
                onComplete.invoke(0, viewModel.selectedFiles)
            }
        }
    }

}
