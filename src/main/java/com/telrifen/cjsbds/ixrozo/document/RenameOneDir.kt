/*
 * Renames a folder on disk, then points the database records stored under its old path at the new
 * path and saves them. It returns true only when the rename succeeds and the record update does
 * not throw.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.utils.FileUtils
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import java.io.File

suspend fun renameOneDir(folder: File, newName: String): Boolean {
    // The new folder sits beside the old one under the same parent, so folder /a/b with newName c
    // becomes /a/c.
    val newFolder = File(folder.parentFile, newName)
    LogHelper.d("IxrozoDocumentVM", "newName ${newFolder.path}")
    // Only an existing directory blocks the rename; an existing regular file with that name falls
    // through to the rename attempt.
    return if (newFolder.isDirectory && newFolder.exists()) {
        LogHelper.d("IxrozoDocumentVM", "renameOneDir() 新的名字文件夹已经存在")
        false
    } else {
        try {
            // The old path is the key used below to find the records that still point at this
            // folder.
            val oldPath = folder.path
            //修改文件夹的名字
            val isRename = FileUtils.renameDirectory(folder, newName)
            if (isRename) {
                //更新该文件夹下的文件记录，改变文件地址
                val scanDataWrappers = DbManager.getScanDataDao().getByDirectoryPath(oldPath)
                LogHelper.e("IxrozoDocumentVM", "move() 旧文件夹下的文档数量 = ${scanDataWrappers.size}")
                // With no records stored under the old path, the disk rename alone completes the
                // job.
                if (scanDataWrappers.isEmpty()) {
                    LogHelper.e("IxrozoDocumentVM", "renameOneDir() 结束")
                    return true
                }
                val newPath = newFolder.path
                for (sdw in scanDataWrappers) {
                    LogHelper.e("IxrozoDocumentVM", "move() sdw => $sdw")
                    LogHelper.e("IxrozoDocumentVM", "renameOneDir() 旧的 sdw.directoryPath => ${sdw.directoryPath}")
                    sdw.apply {
                        this.directoryPath = newPath
                    }
                    LogHelper.e("IxrozoDocumentVM", "renameOneDir() 新设置的  sdw.directoryPath => ${sdw.directoryPath}")
                    // The time is read once per record, so records in one batch can carry slightly
                    // different modify times.
                    sdw.modifyTime = System.currentTimeMillis()
                }
                //修改数据库
                DbManager.getScanDataDao().updateAll(scanDataWrappers)
                //更新数据
                LogHelper.e("IxrozoDocumentVM", "renameOneDir() 更新数据库结束")
                LogHelper.e("IxrozoDocumentVM", "renameOneDir() 结束")
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            LogHelper.d("IxrozoDocumentVM", "renameOneDir() 异常 => ${e.message}")
            false
        }
    }

}
