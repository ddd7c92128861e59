/*
 * Backs a screen that lists one target folder's sub-folders and scan records, and keeps the lists
 * that screen works on: originDataList for everything loaded, visibleDataList for what is shown
 * and selectedDataList for what the user picked. The public launchers start work on viewModelScope
 * with Dispatchers.IO and pass this view model to helper action objects, which read and fill those
 * lists and report back through callbacks. delete and deleteDir are suspend functions that do
 * blocking file and database work in whatever context the caller uses; delete moves to the main
 * thread only to invoke its callback.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.AndroidViewModel
import com.telrifen.cjsbds.ixrozo.bean.DocumentDirBean
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class ShowTargetDirectoryFragmentVM(app: Application) : AndroidViewModel(app) {

    // de 所有需要展示的数据
    val originDataList: ArrayList<DocumentFileBean> = ArrayList()

    // de 已经选中的数据
    val selectedDataList: ArrayList<DocumentFileBean> = ArrayList()

    val pendingDataList: ArrayList<DocumentFileBean> = ArrayList()

    /**
     * delete removes each deleted record from this list and from originDataList together, so the
     * two stay in step.
     */
    val visibleDataList: ArrayList<DocumentFileBean> = ArrayList()

    var scanJob: Job? = null

    val pageCountMap = HashMap<Int, Int>()

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun delete(onDone: (mutableList: ArrayList<DocumentFileBean>, selected: ArrayList<DocumentFileBean>) -> Unit) {
        // de 准备删除的数据实体
        val entityList = ArrayList<ScanDataEntity>()
        try {


            // Only beans with an entity are handled; folder beans built by listSubDirectories have
            // a null entity, so they are skipped here but still dropped from the selection by the
            // clear below.
            selectedDataList.forEach { dfb ->
                dfb.entity?.let { scanDataEntity ->


                    // de 查询照片页信息
                    val cList = DbManager.getDataContentDao().getByParentId(scanDataEntity.id)

                    // de 删除所有的分页图 (类型 1 除外)
                    cList.forEach { contentDataEntity ->

                        if (scanDataEntity.type != 1) {
                            val contentFile = File(contentDataEntity.content)
                            // A page path that is a folder or no longer exists is passed over, and
                            // the remaining pages are still processed.
                            if (contentFile.isFile && contentFile.exists()) {
                                contentFile.delete()
                            }
                        }
                    }

                    // de 删除整页数据
                    val entity = ScanDataEntity()
                    // Only the id is copied into the queued entity; the batch delete below removes
                    // every queued row in one call after the loop.
                    entity.id = scanDataEntity.id
                    entityList.add(entity)

                    // de 从列表中移除
                    visibleDataList.remove(dfb)
                    // The lists are changed bean by bean before the database delete, so if a later
                    // step throws, the lists already lack records whose files are gone.
                    originDataList.remove(dfb)

                    // de 删除当前对应的图片
                    val res = File(scanDataEntity.imgPath).delete()
                    // A false result here is only logged, for example when the image file was
                    // already missing, and does not stop the loop.
                    LogHelper.d(TAG, "dfb.entity.path 照片删除 =>  $res")
                }

            }

            // de 删除数据库
            DbManager.getScanDataDao().deleteAll(entityList)

            // de 清除已经选中的数据
            selectedDataList.clear()

            LogHelper.d(TAG, "当前 mOriginDataList.size =>  ${originDataList.size}")
            LogHelper.d(TAG, "当前 mSelectedDataList.size =>  ${selectedDataList.size}")

            // The callback receives the live list instances, not copies; after success the
            // selection is empty.
            withContext(Dispatchers.Main) {
                onDone.invoke(originDataList, selectedDataList)
            }

        } catch (e: Throwable) {
            LogHelper.d(TAG, "delete 异常=>  ${e.message}")

            // Rows of records whose files were already removed are still deleted.
            runCatching { DbManager.getScanDataDao().deleteAll(entityList) }
                .onFailure { LogHelper.d(TAG, "delete deleteAll 异常=>  ${it.message}") }

            // On this path selectedDataList is not cleared, so the callback can still see beans
            // whose files and rows were already removed.
            withContext(Dispatchers.Main) {
                onDone.invoke(originDataList, selectedDataList)
            }
        }
    }

    /**
     * de 删除文件夹, 同时删除数据库记录
     */
    suspend fun deleteDir(directory: File): Boolean {
        // A plain file or a missing path returns false without touching the database.
        if (directory.isFile || !directory.exists()) {
            LogHelper.i(TAG, "deleteDirFile 文件夹不存在")
            return false
        }
        return try {

            // de 删除数据库
            val dataList = DbManager.getScanDataDao().getByDirectoryPath(directory.path)
            // Rows are removed before the files, so a failed recursive delete still leaves those
            // rows gone.
            if (dataList.isNotEmpty()) {
                DbManager.getScanDataDao().deleteAll(dataList)
            }

            // de 删除文件夹
            val dirDeleteRes = directory.deleteRecursively()
            LogHelper.i(TAG, "dirDeleteRes() 文件夹删除结果 => $dirDeleteRes")
            // The returned value reflects only deleteRecursively, not the database step.
            dirDeleteRes
        } catch (e: Throwable) {
            LogHelper.i(TAG, "deleteDir() 异常 => ${e.message}")
            false
        }
    }

    /** Loads the folders and records of [path]; [onLoaded] gets the folder name and the list. */
    fun findByTargetPath(path: String, onLoaded: (String, List<DocumentFileBean>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            FindByTargetPathCoroutine(path, this@ShowTargetDirectoryFragmentVM, onLoaded).run()
        }
    }

    /** Reloads [path]; [onLoaded] gets the whole list on the main thread. */
    fun reLoadData(path: String, onLoaded: (List<DocumentFileBean>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The helper reports two values; only the list is passed on to onLoaded.
            ReLoadDataAction(path, this@ShowTargetDirectoryFragmentVM) { _, list -> onLoaded(list) }()
        }
    }

    /** Renames the record; the folder list is reloaded through the rename event (code 10). */
    fun renameDocument(bean: DocumentFileBean, newName: String) {
        // A bean with no entity, such as a folder bean, makes this return without launching
        // anything.
        val id = bean.entity?.id ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val ok = RenameOneDocumentAction(id, newName)()
            withContext(Dispatchers.Main) {
                // Both the event post and the toast run on the main thread.
                if (ok) EventBus.getDefault().post(EventEmptyMsg(10))
                else showToast(R.string.rename_directory_failed)
            }
        }
    }

    fun updateAllDocumentSelectedStatus(selected: Boolean, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The helper's two callback values are ignored; onDone only signals completion.
            UpdateAllDocumentSelectedStatusCoroutine(this@ShowTargetDirectoryFragmentVM, selected) { _, _ -> onDone() }.run()
        }
    }

    fun updateSelectingStatus(isSelecting: Boolean, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            updateDirDataSelectingStatus(isSelecting, onDone)
        }
    }

    /** Copies every page of the selected records into the gallery; [onResult] gets success. */
    fun exportSinglePicture(context: Context, onResult: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            ExportSinglePictureCoroutine(this@ShowTargetDirectoryFragmentVM, context, onResult).run()
        }
    }

    /** One long picture per selected record into the gallery; [onResult] gets success per record. */
    fun exportLongPicture(pageType: Int, context: Context, onResult: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null result from saveLongPicture is reported as false.
            saveLongPicture(pageType, context) { onResult(it == true) }
        }
    }

    /** Writes the pictures of [list] into one .xlsx each in Downloads. */
    fun exportImgIntoExcel(context: Context, list: List<DocumentFileBean>, onResult: (Boolean, List<Uri>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The list is copied into a new mutable list before it is handed on; the arguments
            // come in a different order (list, context, callback), so this calls the other
            // exportImgIntoExcel, not this method again.
            exportImgIntoExcel(list.toMutableList(), context, onResult)
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    companion object {
        private const val TAG = "ShowTargetDirectoryFragmentVM"

        /**
         * Builds one folder-type bean per entry under path, in the order listFiles returns them,
         * with no sorting; the vm argument is not read.
         */
        @Suppress("SameParameterValue")
        fun listSubDirectories(
            vm: ShowTargetDirectoryFragmentVM,
            path: String
        ): ArrayList<DocumentFileBean> {

            val file = File(path)
            LogHelper.i(TAG, "目录路径 = " + file.path)

            val list: ArrayList<DocumentFileBean> = arrayListOf()

            if (file.exists() && file.isDirectory) {

                // listFiles returns plain files as well as folders, and each one becomes a bean; a
                // null result gives an empty list.
                val files = file.listFiles()
                LogHelper.i(TAG, "存在创建文件夹 , 数量 = ${files?.size}")

                files?.forEach { it ->
                    LogHelper.i(TAG, "文件夹名字 = ${it.name}")

                    // The size adds the database record count for that entry's path to the number
                    // of entries inside it; for example, 3 stored records and 2 entries on disk
                    // give 5, and an entry that is a plain file counts 0 entries.
                    val dfb = DocumentFileBean(
                        null,
                        false,
                        true,
                        DocumentDirBean(
                            it,
                            size = DbManager.getScanDataDao().countByDirectory(it.path)
                                    + (it.listFiles()?.size ?: 0)

                        )
                    )

                    list.add(dfb)
                }

                LogHelper.i(TAG, "$path 内有" + list.size + "个文件夹")
                return list
            }

            // A missing path, or one that is not a folder, yields an empty list rather than null.
            return list
        }
    }

}
