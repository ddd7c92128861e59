/*
 * Exports the current camera-translate data to an Excel workbook. It saves the view model's data,
 * loads each stored image as a scaled bitmap, builds a workbook from those bitmaps and writes it
 * to Downloads. Every outcome is reported by passing the callback to one of the exportExcel
 * helpers on the main dispatcher, and that includes any thrown error.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Context
import android.graphics.Bitmap
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.img.loadScaledBitmap
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExportExcelJob(
    private val viewModel: CameraTranslateFragmentVM,
    private val context: Context,
    private val callback: (Boolean) -> Unit
) {
    suspend fun run() {
        try {
            // The saved record's id selects the content rows below, and its topic names the saved
            // file. A null result ends the job early.
            val sde = CameraTranslateFragmentVM.saveIntoDb(viewModel, context)
            if (sde == null) {
                LogHelper.e("CameraTranslateFragmentVM", "exportExcel() sde null")
                withContext(Dispatchers.Main) {
                    exportExcelMissingData(callback)
                }
                return
            }

            val contentList = DbManager.getDataContentDao().getByParentId(sde.id)
            val bitmapList = mutableListOf<Bitmap>()

            for (item in contentList) {
                // Each image is requested at 1200 by 1600. Images that fail to load are skipped,
                // so the workbook can hold fewer pictures than there are rows, or none at all.
                val bitmap = loadScaledBitmap(
                    context = context,
                    path = item.imgPath,
                    reqWidth = 1200,
                    reqHeight = 1600
                )
                if (bitmap != null) bitmapList.add(bitmap)
            }

            val excel = PoiHelper.bitmapsToWorkbook(bitmapList)
            // The topic must be non-null here. A null topic throws, and the catch block below
            // reports it as an error.
            val fileUri = PoiHelper.saveWorkbookToDownloads(excel, sde.topic!!)
            if (fileUri == null) {
                LogHelper.e("CameraTranslateFragmentVM", "exportExcel() fileUri null")
                withContext(Dispatchers.Main) {
                    exportExcelNotSaved(callback)
                }
            } else {
                LogHelper.e("CameraTranslateFragmentVM", "exportExcel() 保存完成")
                withContext(Dispatchers.Main) {
                    exportExcelSuccess(context, fileUri, callback)
                }
            }
        } catch (e: Throwable) {
            LogHelper.e("CameraTranslateFragmentVM", "exportExcel() 异常 = ${e.message}")
            withContext(Dispatchers.Main) {
                exportExcelError(callback)
            }
        }
    }
}
