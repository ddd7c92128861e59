/*
 * Deletes every selected entry: for each one it deletes its content files unless its type is 1,
 * drops it from the item lists and deletes its image. It then removes all collected records from
 * the database in one call and reports the result on the main thread.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 删除已选中的条目
 */
suspend fun IxrozoDocumentVM.deleteSelected(callBack: (Boolean, List<ScanDataEntity>?) -> Unit) {
    try {
        val needDeleteDirEntities = mutableListOf<ScanDataEntity>()
        // Entries without an entity are skipped and do not reach the database delete.
        selectedDirs.forEach { dfb ->
            val scanDataEntity = dfb.entity ?: return@forEach
            //删除内容对应的文件
            DbManager.getDataContentDao().getByParentId(scanDataEntity.id).forEach { bean ->
                if (scanDataEntity.type != 1)
                    // Each content string is used as a path, and only an existing regular file is
                    // deleted.
                    File(bean.content).apply {
                        if (isFile && exists()) {
                            delete()
                        }
                    }
            }
            //记录需要删除的ID
            needDeleteDirEntities.add(
                ScanDataEntity().also { deleteResult ->
                    deleteResult.id = scanDataEntity.id
                }
            )
            fileItems.remove(dfb)
            selectedFiles.remove(dfb)
            // A failed image delete is only logged and does not stop the loop.
            val deleteRes = File(scanDataEntity.imgPath).delete()
            LogHelper.d("IxrozoDocumentVM", "dfb.entity.path 照片删除 =>  $deleteRes")

        }
        //删除结果表
        DbManager.getScanDataDao().deleteAll(needDeleteDirEntities)
        selectedDirs.clear()

        LogHelper.d("IxrozoDocumentVM", "当前 mOriginDataList.size =>  ${selectedFiles.size}")
        LogHelper.d("IxrozoDocumentVM", "当前 mSelectedDataList.size =>  ${selectedDirs.size}")
        //通知刷新数据
        withContext(Dispatchers.Main) {
            // The list holds new entities carrying only the deleted ids.
            callBack(true, needDeleteDirEntities)
        }
    } catch (e: Throwable) {
        // Any throwable leads to false and null, but files and list entries removed before it stay
        // removed.
        LogHelper.d("IxrozoDocumentVM", "delete 异常=>  ${e.message}")
        withContext(Dispatchers.Main) {
            callBack(false, null)
        }
    }
}
