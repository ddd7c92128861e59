/*
 * For each document bean that has an entity, loads the bitmaps of its child content rows, builds a
 * workbook from them with PoiHelper, and saves it to Downloads under the entity's topic. Each
 * saved file's uri is collected, and onComplete receives the list on the Main dispatcher once all
 * beans are done. Any throwable aborts the loop, and onComplete then gets an empty list, so files
 * saved before the failure are not reported.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.img.loadFullBitmap
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "IxrozoDocumentVM"

internal class ExportImgIntoExcelTask(
    private val files: List<DocumentFileBean>,
    private val appContext: Context,
    private val onComplete: suspend (ArrayList<Uri>) -> Unit
) {

    suspend fun run() {
        val generatedFiles = arrayListOf<Uri>()
        try {

            for ((index, fileBean) in files.withIndex()) {
                // Beans without an entity are skipped silently and produce no file.
                val scanData = fileBean.entity ?: continue

                val bitmapList = arrayListOf<Bitmap>()
                // Child rows are matched by the entity id; a row whose bitmap loads as null is
                // dropped, so the workbook can hold fewer images than rows.
                DbManager.getDataContentDao()
                    .getByParentId(fileBean.entity?.id ?: 0L).forEach { item ->
                        val pathFile = item.imgPath
                        loadFullBitmap(appContext, pathFile)?.let { bitmapList.add(it) }
                    }
                val workbook = PoiHelper.bitmapsToWorkbook(bitmapList)
                // A null topic throws here, which ends the whole export through the catch below.
                PoiHelper.saveWorkbookToDownloads(workbook, scanData.topic!!)?.uri?.let {
                    LogHelper.e(TAG, "exportExcel() ${fileBean.entity?.topic} 完成")
                    generatedFiles.add(it)
                } ?: run {
                    LogHelper.e(TAG, "exportExcel() ${fileBean.entity?.topic} fileUri null")
                }
            }

            LogHelper.e(TAG, "exportExcel() 保存完成: ${generatedFiles.size}")
            withContext(Dispatchers.Main) {
                onComplete(generatedFiles)
            }
        } catch (e: Throwable) {
            LogHelper.d(TAG, "exportImgIntoExcel() 异常 = ${e.message}")
            // Failure still calls onComplete, so the caller always gets a callback.
            withContext(Dispatchers.Main) {
                onComplete(arrayListOf())
            }
        }
    }

}
