/*
 * Holds the document screen's lists, selection state and layout mode, and runs each load, search,
 * selection, layout, size, delete, create-folder and export request as a coroutine on
 * Dispatchers.IO in viewModelScope. Results go back to the caller through callbacks. The lists are
 * plain ArrayLists that are filled and cleared from those background coroutines. Reload, delete
 * and select-all each keep their Job, so a new call cancels the previous one; the other requests
 * are not tracked and can overlap. initAll and reloadData pass the ViewModel itself to their task
 * objects.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentDirBean
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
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

    /**
     * Shared by initAll, reloadData and reLoadData, so calling any one of them cancels whichever
     * of the three is still running.
     */
    var reLoadJob: Job? = null

    /**
     * A second call to delete cancels the coroutine of the first before starting its own.
     */
    var deleteJob: Job? = null

    /**
     * Used only by updateAllSelectedStatus, so a repeated select-all or deselect-all cancels the
     * one still in progress.
     */
    var updateSelectedJob: Job? = null

    /**
     * Set on the IO coroutine in updateAllSelectedStatus before runSelectAll is called.
     */
    var isAllSelected = false

    // 1 = grid layout
    var layoutModel = 0

    /**
     * Cleared by clearData and handed by reference to the reLoadData callback.
     */
    val selectedFiles = ArrayList<DocumentFileBean>()

    // the selected records
    val selectedDirs = ArrayList<DocumentFileBean>()

    /**
     * Rebuilt by loadDirItems with one entry per child of the root folder.
     */
    val dirItems = ArrayList<DocumentFileBean>()

    /**
     * Within this class it is only emptied, in clearData.
     */
    val fileItems = ArrayList<DocumentFileBean>()

    // number of selected records per document type
    val selectedMap = HashMap<Int, Int>()

    // results of the last search
    val pendingItems = ArrayList<DocumentFileBean>()

    /**
     * Empties five lists but leaves pendingItems, isAllSelected and layoutModel unchanged;
     * reLoadData calls it on the IO thread.
     */
    fun clearData() {
        selectedDirs.clear()
        dirItems.clear()
        selectedMap.clear()
        selectedFiles.clear()
        fileItems.clear()
    }

    /**
     * Clears dirItems first, so a missing root, a root that is not a folder, or a null listFiles
     * result leaves it empty. Every child becomes an entry, plain files included, because children
     * are not checked with isDirectory. The disk and database calls block the calling thread.
     */
    fun loadDirItems(rootDir: String) {
        dirItems.clear()
        val file = File(rootDir)
        LogHelper.d(TAG, "目录路径 = ${file.path}")
        if (file.exists() && file.isDirectory) {
            val files = file.listFiles()
            LogHelper.d(TAG, "存在创建文件夹 , 数量 = ${files?.size}")
            if (files != null) {
                for (dir in files) {
                    LogHelper.d(TAG, "文件夹名字 = ${dir.name}")
                    // Scan records stored for this folder plus the files it holds
                    val scanCount = DbManager.getScanDataDao().countByDirectory(dir.path)
                    // Example: a folder holding 3 entries with 2 scan records gives 5. A plain
                    // file's listFiles returns null, so its count is just its scan records.
                    val count = (dir.listFiles()?.size ?: 0) + scanCount
                    val dirBean = DocumentDirBean(dir, count)
                    val fileBean = DocumentFileBean(null, false, true, dirBean)
                    // The grid flag is read from layoutModel once, when the entry is built.
                    fileBean.isGridModel = isGridModel()
                    dirItems.add(fileBean)
                }
            }
        }
    }

    /**
     * Any value other than 1, including the default 0, counts as the non-grid layout.
     */
    fun isGridModel() = layoutModel == 1

    fun initAll(onLoad: (Int, List<DocumentFileBean>) -> Unit) {
        reLoadJob?.cancel()
        reLoadJob = viewModelScope.launch(Dispatchers.IO) {
            InitAllTask(this@IxrozoDocumentVM, onLoad).run()
        }
    }

    fun reloadData(onLoad: (Int, List<DocumentFileBean>) -> Unit) {
        reLoadJob?.cancel()
        reLoadJob = viewModelScope.launch(Dispatchers.IO) {
            ReloadDataTask(this@IxrozoDocumentVM, onLoad).run()
        }
    }

    /**
     * Not tracked by a Job, so two quick searches run side by side and their results may arrive in
     * either order.
     */
    fun querySearch(keyword: String, onResult: (List<DocumentFileBean>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            QuerySearchTask(this@IxrozoDocumentVM, keyword, onResult).run()
        }
    }

    fun updateDirDataSelectingStatus(isSelecting: Boolean, onEnd: (() -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            runDirSelecting(isSelecting, onEnd)
        }
    }

    fun updateLayoutMode(layoutMode: Int, onEnd: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            runLayoutMode(layoutMode, onEnd)
        }
    }

    /**
     * The count from the task is turned into text with toString and then formatted into the
     * ixrozo_document_all_count string.
     */
    fun getAllDocumentFileSize(onSize: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            GetAllDocumentFileSizeTask { count ->
                onSize.invoke(ResourceUtil.getString(R.string.ixrozo_document_all_count, count.toString()))
            }.run()
        }
    }

    /**
     * Unlike reloadData, this starts no task. It only clears the lists and then passes the
     * now-empty selectedFiles and selectedDirs, by reference, to the callback on the main thread.
     */
    fun reLoadData(
        onLoadData: (selectedFiles: List<DocumentFileBean>, selectedDirs: List<DocumentFileBean>) -> Unit
    ) {
        reLoadJob?.cancel()
        reLoadJob = viewModelScope.launch(Dispatchers.IO) {
            clearData()
            withContext(Dispatchers.Main) {
                onLoadData.invoke(selectedFiles, selectedDirs)
            }
        }
    }

    fun updateAllSelectedStatus(
        isAllSelected: Boolean,
        onEnd: (selectedFiles: List<DocumentFileBean>, selectedDirs: List<DocumentFileBean>) -> Unit
    ) {
        updateSelectedJob?.cancel()
        updateSelectedJob = viewModelScope.launch(Dispatchers.IO) {
            this@IxrozoDocumentVM.isAllSelected = isAllSelected
            runSelectAll(isAllSelected, onEnd)
        }
    }

    fun createRealNewDirectory(
        path: String,
        newName: String,
        onSuccess: (newDirPath: String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception thrown while building the File or creating the folder ends in
            // onFailure, which shows the same generic failure toast.
            runCatching {
                val newDir = File(path, newName)
                // An existing folder only shows a toast. onSuccess runs only when mkdirs returns
                // true, and a false return shows the failure toast.
                if (!newDir.exists()) { // 如果文件不存在，再创建
                    val success = newDir.mkdirs()
                    LogHelper.d(TAG, "createNewDir() success => $success")

                    if (success) {
                        LogHelper.d(TAG, "createNewDir() 成功 => ${newDir.path}")
                        withContext(Dispatchers.Main) {
                            onSuccess.invoke(newDir.path)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            showToast(R.string.ixrozo_failed_create_dir_unknown)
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

    /**
     * Deletes the selected records (rows, page files and pictures), then hands the deleted items
     * and the selection left (empty) to [onDelete] on the main thread.
     */
    fun delete(
        onDelete: (deletedItems: List<DocumentFileBean>, selectedItems: List<DocumentFileBean>) -> Unit
    ) {
        deleteJob?.cancel()
        deleteJob = viewModelScope.launch(Dispatchers.IO) {
            // Takes a snapshot before deleteSelected runs, because selectedDirs is left empty
            // afterwards; without the copy, the deleted list passed on would be empty too.
            val deleted = ArrayList(selectedDirs)
            deleteSelected { ok, _ ->
                if (!ok) showToast(R.string.delete_failure)
                // On failure the deleted list is empty, so the caller removes nothing from its
                // view.
                onDelete.invoke(if (ok) deleted else emptyList(), selectedDirs)
            }
        }
    }

    /**
     * Writes each picture record into an .xlsx in Downloads; [onResult] gets the files' uris
     * (false when none could be written).
     */
    fun exportImgIntoExcel(
        activity: Activity,
        list: List<DocumentFileBean>,
        onResult: (Boolean, List<Uri>?) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the application context is passed in, so the Activity itself is not handed to
            // the background task.
            ExportImgIntoExcelTask(list, activity.applicationContext) { uris ->
                onResult.invoke(uris.isNotEmpty(), uris)
            }.run()
        }
    }

    /**
     * Only calls super; viewModelScope cancels its running coroutines when the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
    }

    companion object {
        private const val TAG = "IxrozoDocumentVM"
    }
}
