/*
 * Copies a scan's image file into the device album under a timestamped name, logs the outcome and
 * posts an IdCardViewTask to the UI thread with code 1 on success or 2 on failure.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.utils.img.saveImageToAlbum
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.UiRunner
import java.io.File
import kotlinx.coroutines.CoroutineScope

class SaveIdCardToAlbumBlock(
    private val entity: DataContentEntity,
    private val view: IdCardActivityView,
) {
    suspend fun CoroutineScope.saveToAlbum() {

        val fileName = "certificate_${TimeUtils.formatDateTime(System.currentTimeMillis())}.jpg"
        val result = saveImageToAlbum(view.activity, fileName, File(entity.imgPath), "wanNeng")
        // A null result from saveImageToAlbum counts as failure and any non-null value as success.
        if (result != null) {
            LogHelper.d("IdCardActivityView", "save $fileName success")
            UiRunner.runOnUi(IdCardViewTask(view, 1))
        } else {
            LogHelper.d("IdCardActivityView", "save $fileName failed")
            UiRunner.runOnUi(IdCardViewTask(view, 2))
        }
    }
}
