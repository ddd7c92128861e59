/*
 * A view model that turns extracted content items into a stored scan record and exports their
 * images as an Excel workbook. saveIntoDb reads the shared record from ExtractTextDataManager. If
 * a record exists, it writes pending edits back when dirty; if not, it builds a new record from
 * ExtractTextDataManager.items and caches it there. exportExcel runs saveIntoDb on the IO
 * dispatcher, loads a scaled bitmap for each entry in list, saves the workbook, and reports the
 * outcome on the main thread. onCleared resets the shared record and the list.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.img.loadScaledBitmap
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExtractTextVM(app: Application) : AndroidViewModel(app) {

    // Whether the saved record and its content must be written back on the next save
    var dirty = false
    val list = ArrayList<DataContentEntity>()

    /** The same state under the names the screen and the split-out helpers use. */
    var isEdited: Boolean
        get() = dirty
        set(value) { dirty = value }
    val contents: ArrayList<DataContentEntity> get() = list
    val contentEntities: ArrayList<DataContentEntity> get() = list
    val dataContents: ArrayList<DataContentEntity> get() = list
    val dataList: ArrayList<DataContentEntity> get() = list

    /** The record to export: the saved one, or a new one under this topic. */
    suspend fun loadScanData(topic: String): ScanDataEntity? = saveIntoDb(topic)
    suspend fun findScanDataEntity(topic: String): ScanDataEntity? = saveIntoDb(topic)

    // Reuses the current record (writing pending edits back) or creates one from the extracted items
    suspend fun saveIntoDb(topic: String): ScanDataEntity? {
        // The record is held in a shared object, so it outlives this view model until onCleared
        // sets it to null.
        val old = ExtractTextDataManager.scanData
        if (null != old) {
            // When dirty is false the record is returned with no database write; dirty is not
            // reset here, so every later save while it stays true writes again.
            if (dirty) {
                old.modifyTime = System.currentTimeMillis()
                DbManager.getScanDataDao().update(old)
                DbManager.getDataContentDao().updateAll(list)
            }
            return old
        }

        val newScanData = ScanDataEntity().apply {
            this.topic = topic
            modifyTime = System.currentTimeMillis()
            content = ""
        }
        val result = ExtractTextDataManager.items
        // With no extracted items, null is cached, so the next call skips the early return and
        // tries to create the record again.
        val scd = if (result.isEmpty()) {
            null
        } else {
            saveIntoMyDocumentBody(13, result, newScanData)
        }
        // Once a record is cached, later calls take the early-return branch above instead of
        // creating another record.
        ExtractTextDataManager.scanData = scd
        return scd
    }

    fun exportExcel(topic: String, context: Context, callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val sede = saveIntoDb(topic)
                if (null != sede) {
                    val tasks = ArrayList<Bitmap>()
                    list.forEach {
                        // Bitmaps that fail to load come back null and are skipped, so the
                        // workbook can hold fewer images than list has entries.
                        loadScaledBitmap(context, it.imgPath, 1200, 1600)?.let {
                            tasks.add(it)
                        }
                    }

                    val workbook = PoiHelper.bitmapsToWorkbook(tasks)

                    // A null topic makes this throw; the catch below turns that into
                    // callback(false).
                    val uri = PoiHelper.saveWorkbookToDownloads(workbook, sede.topic!!)
                    if (null == uri) {
                        LogHelper.e("ExtractTextVM", "exportExcel() fileUri null")
                        withContext(Dispatchers.Main) {
                            callback(false)
                        }
                    } else {
                        LogHelper.e("ExtractTextVM", "exportExcel() 保存完成")
                        // Sharing and the callback run on the main thread, so the caller never
                        // receives the result on the IO thread.
                        withContext(Dispatchers.Main) {
                            PoiHelper.shareFile(context, uri.uri, false)
                            callback(true)
                        }
                    }
                } else {
                    LogHelper.e("ExtractTextVM", "exportExcel() sde null")
                    withContext(Dispatchers.Main) {
                        callback(false)
                    }
                }
            } catch (e: Throwable) {
                LogHelper.e("ExtractTextVM", "exportExcel() 异常 = ${e.message}")
                withContext(Dispatchers.Main) {
                    callback(false)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        ExtractTextDataManager.scanData = null
        list.clear()
    }
}
