/*
 * Saves the current content through CameraTranslateFragmentVM.saveIntoDb, loads the image rows
 * stored under the saved record's id, and writes each image file to the system gallery. The
 * callback runs on the main dispatcher: true after all images are written, false if the save
 * returns null or anything throws.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Context
import com.telrifen.cjsbds.ixrozo.utils.img.saveImageToGallery
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存文件到本地的耗时任务：包括 保存到数据库、保存到系统相册两部分
 */
internal suspend fun CameraTranslateFragmentVM.exportSinglePictureTask(
    context: Context, callback: (Boolean) -> Unit
) {
    try {
        val sde = CameraTranslateFragmentVM.saveIntoDb(this, context)
        if (sde == null) {
            LogHelper.e("CameraTranslateFragmentVM", "exportSinglePicture() sde null")
            withContext(Dispatchers.Main) { callback(false) }
            return
        }

        val images = DbManager.getDataContentDao().getByParentId(sde.id)
        // Each gallery file is named from the current millisecond time plus a 1-based index, so
        // the first image becomes <millis>_1.jpg.
        images.forEachIndexed { index, sdci ->
            saveImageToGallery(
                context,
                "" + System.currentTimeMillis() + "_" + (index + 1) + ".jpg",
                File(sdci.imgPath),
                null
            )
        }
        withContext(Dispatchers.Main) { callback(true) }
    } catch (e: Throwable) {
        // Catching Throwable means errors as well as exceptions end in callback(false).
        LogHelper.e("CameraTranslateFragmentVM", "exportSinglePicture() 异常 = ${e.message}")
        withContext(Dispatchers.Main) { callback(false) }
    }
}
