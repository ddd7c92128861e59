/*
 * Deletes a directory and its scan records. It returns false for a file or a missing path, deletes
 * the records matched by the directory path when there are any, then returns the result of the
 * recursive delete.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import java.io.File

/**
 * 删除文件（夹）
 */
suspend fun IxrozoDocumentVM.deleteDir(dir: File): Boolean {
    if (dir.isFile || !dir.exists()) {
        LogHelper.d("IxrozoDocumentVM", "deleteDirFile 文件夹不存在")
        return false
    }
    return try {
        DbManager.getScanDataDao().getByDirectoryPath(dir.path).let { scanDataList ->
            scanDataList.takeIf { it.isNotEmpty() }?.apply {
                DbManager.getScanDataDao().deleteAll(this@apply)
            }
        }
        dir.deleteRecursively().also {
            LogHelper.d("IxrozoDocumentVM", "dirDeleteRes() 文件夹删除结果 => $it")
        }
    } catch (e: Throwable) {
        LogHelper.d("IxrozoDocumentVM", "deleteDir() 异常 => ${e.message}")
        // Any throwable from the query or a deletion yields false.
        false
    }
}
