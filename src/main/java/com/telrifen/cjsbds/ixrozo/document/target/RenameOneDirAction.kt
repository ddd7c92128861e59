/*
 * The directory is renamed on disk first, and only after that are its database rows rewritten.
 * False is returned before any database work if a directory with the new name exists or the disk
 * rename fails. True is returned once the rows, if any, are updated.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.utils.FileUtils
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import java.io.File

private const val TAG = "ShowTargetDirectoryFragmentVM"

// Renames one directory and points the documents stored in it at the new path.
class RenameOneDirAction(
    private val directory: java.io.File,
    private val newName: String
) {
    suspend operator fun invoke(): Boolean {
        // The target sits beside the old directory, in the same parent.
        val newNameFile = File(directory.parentFile, newName)
        LogHelper.debug(TAG, "newName ${newNameFile.path}")

        // Only an existing directory blocks here. A plain file with that name passes this check
        // and is left to renameDirectory.
        if (newNameFile.isDirectory && newNameFile.exists()) {
            LogHelper.error(TAG, "renameOneDir() 新的名字文件夹已经存在")
            return false
        }

        try {

            // 旧目录路径
            val oldDirPath = directory.path
            // 再修改文件夹
            val renameResult = FileUtils.renameDirectory(directory, newName)


            // A failed rename returns before any row changes, so disk and database still agree.
            if (!renameResult) {
                return false
            }

            // 在更改数据库
            val oldScanDataEntityList = DbManager.getScanDataDao().getByDirectoryPath(oldDirPath)

            LogHelper.info(TAG, "move() 旧文件夹下的文档数量 = ${oldScanDataEntityList.size}")
            if (oldScanDataEntityList.isNotEmpty()) {

                // Every matched row gets the same new path and a fresh modifyTime, then all are
                // written in one updateAll call.
                val newDirPath = newNameFile.path
                oldScanDataEntityList.forEach {
                    LogHelper.info(TAG, "move() sdw => $it")

                    LogHelper.info(TAG, "renameOneDir() 旧的 sdw.directoryPath => ${it.directoryPath}")
                    it.directoryPath = newDirPath
                    LogHelper.info(
                        TAG,
                        "renameOneDir() 新设置的  sdw.directoryPath => ${it.directoryPath}"
                    )
                    it.modifyTime = System.currentTimeMillis()

                }

                DbManager.getScanDataDao().updateAll(oldScanDataEntityList)

                LogHelper.info(TAG, "renameOneDir() 更新数据库结束")
            }

            LogHelper.info(TAG, "renameOneDir() 结束")
            return true
        } catch (t: Throwable) {
            // If the database step throws after a successful disk rename, false is returned even
            // though the directory already has the new name.
            LogHelper.error(TAG, "renameOneDir() 异常 => ${t.message}")
            return false
        }
    }

}
