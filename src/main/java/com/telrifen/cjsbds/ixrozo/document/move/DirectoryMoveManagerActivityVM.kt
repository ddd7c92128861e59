/*
 * Holds the directory shown on the move screen and the event flow the activity view collects to
 * open a subdirectory. The view writes currentFile on every level change, and backToParent walks
 * it up one parent at a time.
 */
package com.telrifen.cjsbds.ixrozo.document.move

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils
import com.talmevan.kitcommon.log.LogHelper
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DirectoryMoveManagerActivityVM(app: Application) : AndroidViewModel(app) {
    /**
     * The first event has no file, so a collector receiving the replayed initial value opens
     * nothing.
     */
    val mutableState =
        MutableStateFlow<ReplaceEvent?>(ReplaceEvent(null, System.currentTimeMillis()))
    val state = mutableState.asStateFlow()

    var currentFile: File? = null
        private set

    fun updateCurrentFile(file: File) {
        this.currentFile = file
        LogHelper.log("DirectoryMoveManagerActivityVM", "setCurrentFile() currentFile = ${file.path}")
    }

    // 未到根目录时切换到上一级目录
    fun backToParent() {
        LogHelper.log("DirectoryMoveManagerActivityVM", "backToParent() currentFile = ${currentFile?.path}")
        LogHelper.log("DirectoryMoveManagerActivityVM", "backToParent() RootDir = ${DocumentDirUtils.getRootDir()}")
        // Compared as strings with the root path; at the root, or when there is no parent,
        // currentFile stays unchanged.
        if (currentFile?.path.toString() != DocumentDirUtils.getRootDir()) {
            currentFile?.parentFile?.let { parent ->
                LogHelper.log("DirectoryMoveManagerActivityVM", "backToParent() 父文件夹 = ${parent.path}")
                updateCurrentFile(parent)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        this.currentFile = null
    }
}
