/*
 * Loads each card's full image in the caller's coroutine context, builds a workbook from the
 * images that loaded, and saves it to Downloads under the view's file name. The view hears of the
 * outcome on Dispatchers.Main through one of three callbacks: done with the URI, no file, or
 * failed.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import android.graphics.Bitmap
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.img.loadFullBitmap
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportImgExcelCoroutine(private val view: ShowCardsActivityView){
    suspend  operator fun invoke()
    {
        try {
            val bitmapList = mutableListOf<Bitmap>()
            view.cards.forEach {

                val bitmap = loadFullBitmap(view.activity, it.imgPath)
                // A card whose image loads as null is skipped, so the workbook can hold fewer
                // images than there are cards.
                if (bitmap != null) {
                    bitmapList.add(bitmap)
                }
            }
            val workbook = PoiHelper.bitmapsToWorkbook(bitmapList)
            val fileUri = PoiHelper.saveWorkbookToDownloads(workbook, view.fileName)
            // A null URI is reported as "no file", apart from thrown errors.
            if (fileUri == null) {
                LogHelper.e("ShowCardsActivityView", "exportImgExcel() fileUri null")

                withContext(Dispatchers.Main) {
                    view.exportImgExcelNoFile()
                }


            } else {
                LogHelper.e("ShowCardsActivityView", "exportImgExcel()  完成")

                withContext(Dispatchers.Main) {
                    view.exportImgExcelDone(fileUri)
                }
            }

        } catch (e: Throwable) {
            LogHelper.e(
                "ShowCardsActivityView", "exportImgExcel()异常 ${e.message}"
            )
            // Any throwable from loading, building or saving lands here, and the view gets only
            // the failed callback.
            withContext(Dispatchers.Main) {
                view.exportImgExcelFailed()
            }
        }
    }

}
