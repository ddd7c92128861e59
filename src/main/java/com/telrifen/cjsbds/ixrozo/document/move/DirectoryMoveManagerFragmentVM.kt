/*
 * Holds the list state for the screen that picks a move destination, and starts its disk and
 * database work. Each public action launches a coroutine on viewModelScope with the IO dispatcher
 * and hands off to a suspend extension in a sibling file. Those extensions fill the three shared
 * lists (displayedItems, subDirectories, fileItems) and deliver results on the main thread.
 * findTargetDirs reads moveMode and selectedFile from DirectoryMoveDataManager to decide which
 * children to list.
 */
package com.telrifen.cjsbds.ixrozo.document.move

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.telrifen.cjsbds.ixrozo.bean.DocumentDirBean
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import java.io.File

private const val TAG = "DirectoryMoveManagerFragmentVM"

class DirectoryMoveManagerFragmentVM(app: Application) : AndroidViewModel(app) {

    // 通过路径查找目录
    fun findTargetDirs(  dirPath: String?) = ArrayList<DocumentFileBean>().apply {
        // A missing path or one that is not a directory yields an empty list. Every child entry is
        // wrapped as a directory item, not only subfolders.
        val dir = File(dirPath)
        LogHelper.d(TAG, "findTargetDirByPath() 目录路径 = " + dir.path)
        if (dir.exists() && dir.isDirectory) {
            // 这个层级下的所有文件
            val files = dir.listFiles()
            LogHelper.d(TAG, "findTargetDirByPath() 存在创建文件夹 , 数量 = " + files?.size)
            files?.let {
                for (file in it) {
                    LogHelper.d(TAG, "文件夹名字 = " + file.name)
                    // The count shown for a child is its database records plus its direct entries
                    // on disk. For example, 3 records and 2 entries give 5. A plain file has
                    // listFiles() null, so it adds 0.
                    val count = DbManager.getScanDataDao().countByDirectory(file.path)
                    val fileCount = file.listFiles()
                    val list = fileCount?.size?:0
                    val totalCount = count + list
                    // In folder-move mode the folder being moved is left out so it cannot be its
                    // own destination. Record moves list every child.
                    if(DirectoryMoveDataManager.moveMode){
                        val selectedPath = DirectoryMoveDataManager.selectedFile?.documentDirBean?.file?.path
                        if(selectedPath != file.path){
                            // 当前选中的不要放进来
                            this.add(
                                DocumentFileBean(null, false, true,
                                DocumentDirBean(file,totalCount)))
                        }
                    }else{
                        this.add(
                            DocumentFileBean(null, false, true,
                                DocumentDirBean(file,totalCount)))
                    }

                }
            }

            LogHelper.d(TAG, "findTargetDirByPath() $dirPath 内有${this.size}个文件夹")
        }
    }

    /**
     * 当前展示的数据
     */
    val displayedItems = arrayListOf<DocumentFileBean>()
    /**
     * 子目录list
     */
    val subDirectories = ArrayList<DocumentFileBean>()

    /**
     * 文件列表数据
     */
    val fileItems = arrayListOf<DocumentFileBean>()

    /**
     * onLoaded is re-posted to Main here because the coroutine calls the callback directly on IO
     * in its not-found and catch paths.
     */
    fun findByDirectoryPath(path: String, onLoaded: (String, List<DocumentFileBean>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            findByDirectoryPathCoroutine(path, this@DirectoryMoveManagerFragmentVM) { name, list ->
                launch(Dispatchers.Main) { onLoaded(name, list) }
            }
        }
    }

    /**
     * No Main wrapper is added: the coroutine itself switches to Main before calling onCreated or
     * showing a toast.
     */
    fun createRealNewDirectory(parentPath: String, newDirName: String, onCreated: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            createRealNewDirectoryCoroutine(parentPath, newDirName, onCreated)
        }
    }

    /**
     * Adds the folder at path to the current listing instead of reloading the parent.
     */
    fun showNewCreateTargetDirectory(path: String, onLoaded: (List<DocumentFileBean>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            showNewCreateTargetDirectoryCoroutine(path) { list ->
                launch(Dispatchers.Main) { onLoaded(list) }
            }
        }
    }

    /** Moves the selection (records or one folder) into [targetPath]. */
    fun move(targetPath: String, onSuccess: () -> Unit, onFail: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // moveCoroutine takes the failure callback before the success callback, so the order
            // here is reversed from this method's own parameters.
            moveCoroutine(targetPath, onFail, onSuccess)
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

}
