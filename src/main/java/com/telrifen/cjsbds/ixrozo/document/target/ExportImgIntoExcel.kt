/*
 * Builds one Excel workbook per scanned document from its page images, saves each to Downloads,
 * and reports the saved Uris on the main thread. Page records are fetched by the scan's id and
 * loaded as full bitmaps for the workbook. Any thrown error ends the loop and reports failure,
 * even after some workbooks were saved.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.img.loadFullBitmap
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 导出图片生成excel格式文件
 */
suspend fun exportImgIntoExcel(
    datas: MutableList<DocumentFileBean>,
    mContext: Context,
    onFinished: (Boolean, List<Uri>?) -> Unit
) {
    // Uris of the workbooks that were saved successfully
    val contentUris = mutableListOf<Uri>()

    try {
        // Beans with no entity are skipped, and an empty list still reports success with no Uris.
        datas.forEachIndexed { _, bean ->
            val scan = bean.entity ?: return@forEachIndexed
            val bitmaps = mutableListOf<Bitmap>()
            DbManager.getDataContentDao().getByParentId(scan.id)
                .forEach { item ->
                    val imgPath = item.imgPath
                    val srcBitmap = loadFullBitmap(mContext, imgPath)

                    // Pages whose image fails to load are left out rather than failing the export.
                    if (srcBitmap != null) {
                        bitmaps.add(element = srcBitmap)
                    }
                }
            val workbook = PoiHelper.bitmapsToWorkbook(bitmaps)

            // A null topic makes the !! throw, so the catch reports failure.
            val fileUri = PoiHelper.saveWorkbookToDownloads(
                workbook,
                scan.topic!!
            )?.uri
            // A null Uri skips only this document, so the list can end shorter than datas.
            if (fileUri != null) {
                LogHelper.e("ShowTargetDirectoryFragmentVM", "exportExcel() ${scan.topic} 完成")
                contentUris.add(fileUri)
            } else {
                LogHelper.e("ShowTargetDirectoryFragmentVM", "exportExcel() ${scan.topic} fileUri null")

            }
        }
        LogHelper.e("ShowTargetDirectoryFragmentVM", "exportExcel() 保存完成: ${contentUris.size}")

        withContext(Dispatchers.Main) {
            notifyResultsOnMain(onFinished, contentUris)
        }
    } catch (e: Throwable) {
        LogHelper.d("ShowTargetDirectoryFragmentVM", "exportImgIntoExcel() 异常 = ${e.message}")
        reportFailure(onFinished)
    }
}
