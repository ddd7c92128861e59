/*
 * Holds navigation state: the root folder, the folder on screen, and a StateFlow of replace events
 * whose first value carries a null file. backToParent moves currentFile up one level unless it
 * already equals the root by path.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils
import com.talmevan.kitcommon.log.LogHelper
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ShowTargetDirectoryActivityVM(app: Application) : AndroidViewModel(app) {

    /**
     * The time field keeps two events for the same folder unequal, and StateFlow drops values
     * equal to its current one.
     */
    val mutableReplaceEvents = MutableStateFlow(
        ReplaceEvent(
            null,
            System.currentTimeMillis()
        )
    )
    val replaceEvents = mutableReplaceEvents.asStateFlow()

    var rootFile: File? = null
    var currentFile: File? = null
        /**
         * Outside this class, currentFile changes only through updateCurrentFile.
         */
        private set

    fun updateCurrentFile(file: File) {
        currentFile = file
        LogHelper.d(
            TAG,
            "setCurrentFile() currentFile = ${file.path}"
        )
    }

    fun backToParent() {
        LogHelper.d(
            TAG,
            "backToParent() currentFile = ${
                currentFile?.path
            }"
        )
        LogHelper.d(
            TAG,
            "backToParent() RootDir = ${
                DocumentDirUtils.getRootDir()
            }"
        )
        //首先判断是否为根目录
        if (currentFile?.path.toString() != rootFile?.path) {
            // At a filesystem root parentFile is null, so currentFile stays as it is.
            currentFile?.parentFile?.let {
                LogHelper.d(
                    TAG,
                    "backToParent() 父文件夹 = ${it.path}"
                )
                updateCurrentFile(it)
            }
        }
    }

    companion object {
        private const val TAG = "ShowTargetDirectoryActivityVM"
    }

    override fun onCleared() {
        super.onCleared()
        currentFile = null
    }
}
