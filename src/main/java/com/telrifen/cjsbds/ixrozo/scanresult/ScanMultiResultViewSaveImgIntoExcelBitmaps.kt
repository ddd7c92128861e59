/*
 * Builds an Excel workbook from a scan's images and saves it to Downloads under the scan's topic.
 * It loads a full bitmap for each content row whose parent is the scan, converts the bitmaps with
 * PoiHelper, and reports the outcome to the view on the main dispatcher.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.graphics.Bitmap
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.img.loadFullBitmap
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveImgIntoExcelBitmaps(scanData: ScanDataEntity, view: ScanMultiResultView) {
    val dataContentEntities = DbManager.getDataContentDao().getByParentId(scanData.id)
    val bitmaps = mutableListOf<Bitmap>()
    for (dataContentEntity in dataContentEntities) {
        val loaded = loadFullBitmap(view.activity, dataContentEntity.imgPath)
        // Rows whose image fails to load are skipped, so the workbook can hold fewer images than
        // there are rows, or none.
        if (loaded != null) {
            bitmaps.add(loaded)
        }
    }
    val workbook = PoiHelper.bitmapsToWorkbook(bitmaps)
    // A null topic throws here; saveImgIntoExcel catches that and shows its toast.
    val fileWrapper = PoiHelper.saveWorkbookToDownloads(workbook, scanData.topic!!)
    if (fileWrapper == null) {
        LogHelper.e("ScanMultiResultView", "exportExcel() fileUri null")
        withContext(Dispatchers.Main) {
            view.showExcelMissingResult()
        }
    } else {
        LogHelper.e("ScanMultiResultView", "exportExcel() 保存完成")
        withContext(Dispatchers.Main) {
            view.showExcelSavedResult(fileWrapper)
        }
    }
}
