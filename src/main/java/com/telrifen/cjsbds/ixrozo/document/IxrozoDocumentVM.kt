package com.telrifen.cjsbds.ixrozo.document

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentDirBean
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showToast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 文档管理ViewModel
 */
class IxrozoDocumentVM(app: Application) : AndroidViewModel(app) {

    var reLoadJob: Job? = null

    var deleteJob: Job? = null

    var updateSelectedJob: Job? = null

    var isAllSelected = false

    // 1 = grid layout
    var layoutModel = 0

    val selectedFiles = ArrayList<DocumentFileBean>()

    val selectedDirs = ArrayList<DocumentDirBean>()

    val dirList = ArrayList<DocumentFileBean>()

    val fileList = ArrayList<DocumentFileBean>()

    val fileMap = HashMap<String, Any>()

    val allList = ArrayList<DocumentFileBean>()

    fun clearAll() {
        selectedDirs.clear()
        allList.clear()
        fileMap.clear()
        selectedFiles.clear()
        allList.clear()
        fileList.clear()
    }

    fun loadDirs(path: String) {
        // Emptied first so repeated calls don't stack entries. A missing path or a non-directory
        // leaves it empty.
        dirList.clear()
        val file = File(path)
        LogHelper.d(TAG, "目录路径 = ${file.path}")
        if (file.exists() && file.isDirectory) {
            val files = file.listFiles()
            LogHelper.d(TAG, "存在创建文件夹 , 数量 = ${files?.size}")
            if (files != null) {
                for (dir in files) {
                    LogHelper.d(TAG, "文件夹名字 = ${dir.name}")
                    // Scan records stored for this folder plus the files it holds
                    val scanCount = DbManager.getScanDataDao().getCountByPath(dir.path)
                    // Each folder's count is its direct entries, one level only, plus the scan
                    // records stored for its path. An unreadable folder adds 0 entries. For
                    // example, 3 entries and 2 records show 5.
                    val count = (dir.listFiles()?.size ?: 0) + scanCount
                    val dirBean = DocumentDirBean(dir, count)
                    val fileBean = DocumentFileBean(null, false, true, dirBean)
                    // Layout is captured per bean at load time, so changing layoutModel afterwards
                    // needs a reload.
                    fileBean.isGridModel = isGridModel()
                    dirList.add(fileBean)
                }
            }
        }
    }

    fun isGridModel() = layoutModel == 1

    fun reLoadData(
        onLoadData: (selectedFiles: List<DocumentFileBean>, selectedDirs: List<DocumentDirBean>) -> Unit
    ) {
        // Cancelling the previous reload keeps an older run from reporting after a newer one.
        reLoadJob?.cancel()
        reLoadJob = viewModelScope.launch(Dispatchers.IO) {
            clearAll()
            withContext(Dispatchers.Main) {
                // The callback receives the live lists rather than copies, so later changes are
                // visible to it.
                onLoadData.invoke(selectedFiles, selectedDirs)
            }
        }
    }

    fun updateAllSelectedStatus(
        isAllSelected: Boolean,
        onEnd: (selectedFiles: List<DocumentFileBean>, selectedDirs: List<DocumentDirBean>) -> Unit
    ) {
        updateSelectedJob?.cancel()
        updateSelectedJob = viewModelScope.launch(Dispatchers.IO) {
            // The flag is set before onEnd runs, so the callback sees the new value.
            this@IxrozoDocumentVM.isAllSelected = isAllSelected
            withContext(Dispatchers.Main) {
                onEnd.invoke(selectedFiles, selectedDirs)
            }
        }
    }

    fun createRealNewDirectory(
        path: String,
        newName: String,
        onSuccess: (newDirPath: String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception in this block, including one thrown by onSuccess, ends in the generic
            // failure toast.
            runCatching {
                val newDir = File(path, newName)
                // An existing folder only shows a toast. onSuccess runs only when mkdirs returns
                // true, and a false return reports nothing.
                if (!newDir.exists()) { // 如果文件不存在，再创建
                    val success = newDir.mkdirs()
                    LogHelper.d(TAG, "createNewDir() success => $success")

                    if (success) {
                        LogHelper.d(TAG, "createNewDir() 成功 => ${newDir.path}")
                        withContext(Dispatchers.Main) {
                            onSuccess.invoke(newDir.path)
                        }
                    }
                } else { // 已存在
                    withContext(Dispatchers.Main) {
                        showToast(R.string.ixrozo_dir_exist)
                    }
                }
            }.onFailure { e ->
                LogHelper.d(TAG, "createNewDir() 异常 => ${e.message}")
                withContext(Dispatchers.Main) {
                    showToast(R.string.ixrozo_failed_create_dir_unknown)
                }
            }
        }
    }

    fun delete(
        onStart: (selectedFiles: List<DocumentFileBean>, selectedDirs: List<DocumentDirBean>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // If onStart throws, it is invoked once more with the same lists.
            runCatching {
                withContext(Dispatchers.Main) {
                    onStart.invoke(selectedFiles, selectedDirs)
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    onStart.invoke(selectedFiles, selectedDirs)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    companion object {
        private const val TAG = "IxrozoDocumentVM"
    }
}
