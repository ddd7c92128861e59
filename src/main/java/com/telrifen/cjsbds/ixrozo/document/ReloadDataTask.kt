/*
 * Rebuilds the document list from scratch: it clears the view model, loads and sorts the root's
 * folders, then loads and sorts every database record. It appends both into selectedFiles, folders
 * first. Records with no directory path are given the root path before they are wrapped. On
 * success the callback receives the database record total along with selectedFiles, on the main
 * dispatcher.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentDirBean
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.manger.DocumentSortManager
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 重新加载数据的任务
 */
internal class ReloadDataTask(
    private val viewModel: IxrozoDocumentVM,
    private val onLoad: (Int, ArrayList<DocumentFileBean>) -> Unit
) {

    /** 代码块运行 */
    suspend fun run() {
        try {
            //清空所有数据
            viewModel.clearData()

            // The root path is read once and reused for folder loading, missing record paths and
            // each file's folder bean.
            val rootDirPath = DocumentDirUtils.getRootDir()
            //加载文档目录在rootDir路径下
            viewModel.loadDirItems(rootDir = rootDirPath)
            //各个文档目录进行排序
            DocumentSortManager.sortList(viewModel.dirItems)
            // Folders go into selectedFiles before any file, so the combined list shows sorted
            // folders, then sorted files.
            viewModel.selectedFiles.addAll(viewModel.dirItems)
            //加载各文件
            val scanDataList = DbManager.getScanDataDao().queryByRootDir()
            for (scanData in scanDataList) {
                //如果目录为空，则默认为根目录
                if (scanData.directoryPath.isNullOrEmpty()) {
                    // This mutates the record object itself, so the root path stays on it for
                    // later use.
                    scanData.directoryPath = rootDirPath
                }
                viewModel.fileItems.add(
                    DocumentFileBean(
                        scanData,
                        false,
                        false,
                        DocumentDirBean(File(rootDirPath), 0)
                    ).apply {
                        // Each file entry holds a placeholder folder bean for the root with a
                        // count of 0, not the folder it actually sits in.
                        isGridModel = viewModel.isGridModel()
                    }
                )
            }
            //各文件进行排序
            DocumentSortManager.sortList(viewModel.fileItems)
            viewModel.selectedFiles.addAll(viewModel.fileItems)
            //计算所有文档的总数
            val allCount = DbManager.getScanDataDao().getCount()
            LogHelper.i("IxrozoDocumentVM", "文档的总数 allCount => $allCount")

            //回传异步线程的结果，到主线程执行任务
            withContext(Dispatchers.Main) {
                onLoad.invoke(allCount, viewModel.selectedFiles)
            }

        } catch (e: Throwable) {
            // On failure the callback still receives whatever was loaded before the error.
            LogHelper.d("IxrozoDocumentVM", "reLoadData() 异常 => ${e.message}")
            withContext(Dispatchers.Main) {
                // The count here is the list size, folders included, not the database total used
                // on success.
                onLoad.invoke(viewModel.selectedFiles.size, viewModel.selectedFiles)
            }
        }
    }



}
