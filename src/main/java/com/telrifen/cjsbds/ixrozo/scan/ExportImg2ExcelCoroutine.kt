/*
 * Exports the scan's pages to a single Excel workbook. When not opened from a document list, it
 * first crops the current camera image and saves it to the database. It then reads the scan
 * entity's child rows on the IO dispatcher, decodes each image, builds a workbook, writes it to
 * Downloads and, on the main thread, records a free use, confirms success and shares the file. A
 * missing entity, a failed save or any thrown error instead posts ScanMultiActionTask with code
 * 10.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.graphics.Bitmap
import app.task.ScanMultiActionTask
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.img.loadFullBitmap
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 多张图片合成Excel
 */
internal suspend fun ScanMultiImagesActivityView.exportImg2ExcelCoroutine() {
    try {
        loadingDialog.show()
        // Only the first table entry's target image is saved, with scanType 3 turning on ROI mode.
        if (!isDocumentList) {
            saveCropPointsAndGetTargetImage()
            val targetImagePath = ScanTextTableManager.tableList[0].targetPhotoPath
            val roiMode = scanType == 3
            saveToDbFromCamera(
                "",
                targetImagePath,
                roiMode
            )
        }
        val bitmaps = arrayListOf<Bitmap>()
        val sde: ScanDataEntity? = scanData
        if (sde == null) {
            LogHelper.d("ScanMultiImagesActivityView", "exportImg2Excel() sde null")
            UiRunner.runOnUiThread(ScanMultiActionTask(this@exportImg2ExcelCoroutine, 10))
            return
        }
        // Image decoding, workbook building and file writing all run on IO, so the UI thread is
        // never blocked by them.
        withContext(Dispatchers.IO) {
            val dao = DbManager.getDataContentDao()
            val list = dao.getByParentId(sde.id)
            list.forEach {
                // Images that fail to decode are skipped, so the workbook can hold fewer images
                // than there are rows.
                loadFullBitmap(activity, it.imgPath)?.let { bmp ->
                    bitmaps.add(bmp)
                }
            }
            val workbook = PoiHelper.bitmapsToWorkbook(bitmaps)
            // The topic is force-unwrapped, so a null topic throws and is handled by the catch
            // below.
            val uriWrapper = PoiHelper.saveWorkbookToDownloads(workbook, sde.topic!!)
            if (uriWrapper == null) {
                LogHelper.e("ScanMultiImagesActivityView", "exportImg2Excel() fileUri null")
                withContext(Dispatchers.Main) {
                    UiRunner.runOnUiThread(ScanMultiActionTask(this@exportImg2ExcelCoroutine, 10))
                }
                // This returns only from the IO block, which then ends the function normally.
                return@withContext
            }
            LogHelper.e("ScanMultiImagesActivityView", "exportImg2Excel() 保存完成")
            withContext(Dispatchers.Main) {
                FreeUseManager.countFreeUse()
                loadingDialog.dismiss()
                showToast(R.string.tip_save_success)
                UiRunner.runOnUiThread(ScanMultiActionTask(this@exportImg2ExcelCoroutine, 1))
                PoiHelper.shareFile(activity, uriWrapper.uri, false)
            }
        }
    } catch (e: Throwable) {
        // Every Throwable, including cancellation, is logged and reported with the same code 10
        // task.
        LogHelper.e("ScanMultiImagesActivityView", "exportImg2Excel() 异常 = ${e.message}")
        UiRunner.runOnUiThread(ScanMultiActionTask(this@exportImg2ExcelCoroutine, 10))
    }
}
