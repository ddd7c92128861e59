/*
 * Applies a chosen move to disk and to the scan database, in one of two modes chosen by
 * DirectoryMoveDataManager.moveMode. In folder mode the selected folder is moved with
 * FileUtils.moveDirectory, and then every record under its old path is rewritten to the new path.
 * In record mode only the directoryPath of the selected records changes, and no files are touched.
 * Results reach moveSuccess or moveFail on the main thread, and any throwable ends in moveFail.
 */
package com.telrifen.cjsbds.ixrozo.document.move

import android.text.TextUtils
import com.telrifen.cjsbds.ixrozo.utils.FileUtils
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

private const val TAG = "DirectoryMoveManagerFragmentVM"

/**
 * 移动文档
 */
suspend fun DirectoryMoveManagerFragmentVM.moveCoroutine(targetPath: String,moveFail:() ->Unit, moveSuccess:() ->Unit) {
    try {

        // 是否有值,目录移动
        if(DirectoryMoveDataManager.moveMode){
            // With no selected folder the coroutine returns silently, so neither callback runs.
            val sourceDir = DirectoryMoveDataManager.selectedFile?.documentDirBean?.file?: return
            val targetDir = File(targetPath)
            LogHelper.i(TAG, "move() sourceDir => ${sourceDir.path}")
            LogHelper.i(TAG, "move() targetDir => ${targetDir.path}")
            // 移动前先看目标文件夹里面是否有同名的，如果有，直接 stop
            val hasSameName = File(targetDir.path,sourceDir.name)
            // A same-named folder already in the target stops the move before anything changes on
            // disk. A same-named plain file does not stop it here.
            if(hasSameName.isDirectory && hasSameName.exists()){
                // 是文件夹，并且文件存在
                LogHelper.i(TAG, "有重复名字的文件夹")
                withContext(Dispatchers.Main){
                    moveFail.invoke()
                }
                return
            }
            //将目录移动到新位置
            val dirMoveRes = FileUtils.moveDirectory(sourceDir, targetDir)
            LogHelper.e(TAG, "move() dirMoveRes => $dirMoveRes")
            if (dirMoveRes) {
                //移动成功
                //查找新目录
                val newMoveResDir = File(targetDir.path, sourceDir.name)
                LogHelper.e(TAG, "move() newMoveResDir exists() => ${newMoveResDir.exists()}")
                LogHelper.e(TAG, "move() newMoveResDir => ${newMoveResDir.path}")
                val originalDirPath = sourceDir.path
                val mNewPath = newMoveResDir.path
                //查数据库里 该原目录下的所有数据，移动表示移动到当前目录的所有子目录不变，仅仅是父级目录改变
                val oldDirAllItems = DbManager.getScanDataDao().getByDirectoryPath(originalDirPath)
                LogHelper.e(TAG, "move() 旧文件夹下的文档数量 = " + oldDirAllItems.size)
                // If the folder held no records, the move still reports success without a database
                // write.
                if (oldDirAllItems.isNotEmpty()) {
                    LogHelper.e(TAG, "move() newDbPath => $mNewPath")
                    //将数据库中所有文件的path中的旧path改为新path
                    oldDirAllItems.forEach { sdw ->
                        LogHelper.e(TAG, "move() sdw => $sdw")
                        // An empty path or a path equal to the old folder becomes the new folder.
                        // A longer path has the old folder text replaced, so /a/docs/x becomes
                        // /b/docs/x. Any other path keeps its value.
                        LogHelper.e(TAG, "move() 旧的 sdw.directoryPath => ${sdw.directoryPath}")
                        //更新Path
                        if (TextUtils.isEmpty(sdw.directoryPath)) {
                            sdw.directoryPath = mNewPath//更新该对象，directoryPath
                        } else if (sdw.directoryPath == originalDirPath) {
                            // 原目录下的直属文档，直接改为新目录
                            sdw.directoryPath = mNewPath
                        } else if (sdw.directoryPath.length > originalDirPath.length) {
                            // 子目录中的文档，把路径中的旧目录替换为新目录
                            sdw.directoryPath = sdw.directoryPath.replace(originalDirPath, mNewPath)
                        }
                        LogHelper.e(TAG, "move() 新设置的  sdw.directoryPath => ${sdw.directoryPath}")
                        // modifyTime is refreshed for every fetched record, whichever branch ran
                        // above.
                        sdw.modifyTime = System.currentTimeMillis()
                    }
                    //更新数据库
                    DbManager.getScanDataDao().updateAll(oldDirAllItems)
                }
                LogHelper.e(TAG, "move() 结束")
                withContext(Dispatchers.Main){
                    moveSuccess.invoke()
                }
            }else{
                withContext(Dispatchers.Main){
                    moveFail.invoke()
                }
            }
        } else {
            //移动的是文件
            LogHelper.i(TAG,"move() 移动的是文件")
            //获取文件移动到的目标目录
            val targetDir = File(targetPath)
            LogHelper.i(TAG,"move() targetDir => ${targetDir.path}")
            //更新数据库，把这些同步更新
            val mNewPath = targetDir.path
            LogHelper.e(TAG, "move() newDbPath => $mNewPath")
            // Only selected wrappers with a non-null entity id are collected. Their records are
            // then reloaded by id before being edited.
            val ids = arrayListOf<Long>()
            for (mSingleScanDataWrapper in DirectoryMoveDataManager.selectedFiles){
                mSingleScanDataWrapper.entity?.id?.let { ids.add(it) }
            }
            // 从数据库查出来的对象，更新后保存
            val newList = arrayListOf<ScanDataEntity>()
            val entityList = DbManager.getScanDataDao().getByIds(ids)
            entityList.forEach {
                val singleScanDataWrapper = it
                singleScanDataWrapper.directoryPath = mNewPath
                singleScanDataWrapper.modifyTime = System.currentTimeMillis()
                newList.add(singleScanDataWrapper)
            }
            LogHelper.d(TAG, "move() newList size = " + newList.size)

            // If no selected record resolves to a row, for example because no wrapper had an id,
            // the move reports failure.
            if (newList.isEmpty()) {
                withContext(Dispatchers.Main){
                    moveFail.invoke()
                }
            } else {
                //批量更新
                DbManager.getScanDataDao().updateAll(newList)
                LogHelper.e(TAG, "move() 结束")
                withContext(Dispatchers.Main){
                    moveSuccess.invoke()
                }
            }
        }


    } catch (t: Throwable) {
        // A throwable after moveDirectory succeeded, such as one from updateAll, still reports
        // failure even though the folder has already moved on disk.
        LogHelper.d(TAG, "move() 异常 => " + t.message)
        withContext(Dispatchers.Main){
            moveFail.invoke()
        }
    }
}
