/*
 * Saves scanned images to the device gallery after an optional table step, then reports the
 * outcome. run shows the activity's loading dialog, runs a full table scan for scan type 3, or,
 * for scan type 2 outside a document list, saves the first table entry's target image to the
 * database. It then copies every image stored under the activity's scanData record to the gallery.
 * The success flag from these steps picks the toast and whether a free use is counted, and
 * onSavePicsFinished is posted last.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.R
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.utils.img.saveImageToGallery
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.showToast
import java.io.File

// 保存图片
class SavePics(
    val activity: ScanMultiImagesActivityView
) {
    suspend fun run() {
        activity.getLoadingDialog().show()
        var isSuccess = true;
        if(activity.getScanType() == 3) {
            //全表扫描
            ScanMultiImagesActivityView.scanTable(activity, false)
            isSuccess = true
        }else if(!activity.isDocumentList && activity.getScanType() == 2) {
            //简单表模式
            isSuccess = false
            activity.saveCropPointsAndGetTargetImage()
            runCatching {
                val targetImage: String =
                    ScanTextTableManager.tableList[0].targetPhotoPath
                activity.saveToDbFromCamera(
                    "",
                    targetImage,
                    activity.getScanType() == 3
                )
            }.onSuccess {
                isSuccess = true
            }
        }
        // Taken once, so every file in this batch shares one timestamp and only the index tells
        // them apart, e.g. pic_<date>_0.jpg, pic_<date>_1.jpg.
        val dateTime = TimeUtils.getDefaultDate(System.currentTimeMillis())
        // With no scanData nothing is copied and the save is marked failed, even after a
        // successful table step.
        activity.scanData?.let {
            val list = DbManager.getDataContentDao().getByParentId(it.id)
            LogHelper.log("ScanMultiImagesActivityView", "it.id " + it.id)
            list.forEachIndexed {index,sdc ->
                val fileName = "pic_${dateTime}_$index.jpg"
                LogHelper.log("ScanMultiImagesActivityView", "entity.imgPath " + sdc.imgPath)
                val file = File(sdc.imgPath)
                saveImageToGallery(activity.getActivity(),fileName,file,"wanNeng")
            }

        } ?: run{
            isSuccess = false
        }
        activity.getLoadingDialog().dismiss()
        if(isSuccess){
            // A free use is counted only when the save ends marked successful.
            FreeUseManager.countFreeUse()
            showToast(R.string.tip_success_saving)
        }else{
            showToast(R.string.tip_fail_saving)
        }
        // Posted through UiRunner so the finish callback runs after the dialog is dismissed and
        // the toast is shown.
        UiRunner.post(Runnable { activity.onSavePicsFinished() })
    }
}
