/*
 * Creates a real directory on disk for the move screen and reports the outcome on the main thread:
 * the new path goes to the callback, while an existing name or a failed creation only shows a
 * toast. It runs as a suspend extension on the view model and is started by createRealNewDirectory
 * on the IO dispatcher.
 */
package com.telrifen.cjsbds.ixrozo.document.move

import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.toast
import com.telrifen.cjsbds.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

private const val TAG = "DirectoryMoveManagerFragmentVM"

/**
 * 确认新建目录（并且创建真实目录）
 */
suspend fun DirectoryMoveManagerFragmentVM.createRealNewDirectoryCoroutine(parentPath:String,newDirName:String,result: (String) -> Unit) {
    try {
        // 确认新建的名字
        val newDir = File(parentPath, newDirName)
        // If the directory exists, only a toast is shown. If mkdirs() returns false, a failure
        // toast is shown and the callback does not run.
        if (!newDir.exists()) {
            // 不存在，创建新目录
            val createRes = newDir.mkdirs() // 注意：mkdirs()会创建不存在的父目录，而mkdir()则不会。
            LogHelper.d(TAG, "createNewDir() success => $createRes")
            if (createRes) {
                LogHelper.d(TAG, "createNewDir() 成功 => " + newDir.path)
                //新建文件夹回调
                withContext(Dispatchers.Main) {
                    result.invoke(newDir.path)
                }
            } else {
                withContext(Dispatchers.Main) {
                    toast(R.string.directory_create_failed)
                }
            }
        } else {
            // 文件夹已经存在
            withContext(Dispatchers.Main) {
                toast(R.string.directory_exists)
            }
        }
    } catch (t: Throwable) {
        // An exception thrown anywhere above ends in the same failure toast as a false mkdirs(),
        // so the callback never runs on error.
        LogHelper.d(TAG, "createNewDir() 异常 => " + t.message)
        withContext(Dispatchers.Main) {
            toast(R.string.directory_create_failed)
        }
    }

}
