/*
 * Exports a saved scan as an Excel file of images. It inserts the scan record, loads a full bitmap
 * for each content row stored under that record's id, builds a workbook from the bitmaps and saves
 * it to Downloads under the record's topic. Each path, including a thrown error, ends by invoking
 * callback on the main dispatcher, with a uri only on success.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.content.Context
import android.graphics.Bitmap
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import com.telrifen.cjsbds.ixrozo.utils.img.loadFullBitmap
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CardsViewModel.exportImgExcel(
    context: Context,
    name: String,
    callback: (Boolean, UriWrapper?) -> Unit
) {
    // Any Throwable from the database, bitmap loading or workbook saving is reported as
    // callback(false, null) rather than escaping the coroutine.
    try {
        //Step1 插入 ScanData 数据，返回 ScanDataEntity
        val scanData = insertDb(context, name)
        // A null record means the insert in step 1 failed, so no export is attempted.
        if (scanData == null) {
            LogHelper.d("CardsViewModel", "exportImgExcel() sde null")
            withContext(Dispatchers.Main) {
                callback(false, null)
            }
            return
        }
        //Step2 根据 id 查 DataContent List 得到图片路径,遍历图片路径得到 Bitmap List
        val bitList = ArrayList<Bitmap>()
        val dao = DbManager.getDataContentDao()
        // Rows whose bitmap fails to load are skipped, so the workbook may hold fewer images than
        // rows.
        dao.getByParentId(scanData.id).forEach { content ->
            loadFullBitmap(context, content.imgPath)?.let { bitmap ->
                bitList.add(bitmap)
            }
        }
        //Step3 Bitmap List 转 excel 文件
        val fileUri = PoiHelper.saveWorkbookToDownloads(PoiHelper.bitmapsToWorkbook(bitList), scanData.topic!!)
        // A null uri means the workbook could not be saved.
        if (fileUri == null) {
            LogHelper.e("CardsViewModel", "exportExcel() fileUri null")
            withContext(Dispatchers.Main) {
                callback(false, null)
            }
            return
        }
        LogHelper.e("CardsViewModel", "exportExcel() 保存完成")
        withContext(Dispatchers.Main) {
            callback(true, fileUri)
        }
    } catch (e: Throwable) {
        LogHelper.d("CardsViewModel", "exportImgExcel() 异常 = ${e.message}")
        withContext(Dispatchers.Main) {
            callback(false, null)
        }
    }
}
