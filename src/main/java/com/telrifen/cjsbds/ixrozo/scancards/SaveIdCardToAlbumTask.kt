/*
 * Builds the print page of both card sides and saves it to the database through the view. It then
 * writes the saved record to the album on the IO dispatcher.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.talmevan.kitcommon.utils.UiRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存身份证到相册
 */
internal class SaveIdCardToAlbumTask(private val view: IdCardActivityView) {

    suspend fun run() {
        view.clipEnabled = true
        view.loadingDialog.value.show()
        val printView = ScanDataManager.createIdCardPrintView(view.activity)
        val data: DataContentEntity? = view.saveViewToDb(printView)
        if (data != null) {
            withContext(Dispatchers.IO) { with(SaveIdCardToAlbumBlock(data, view)) { saveToAlbum() } }
        } else {
            UiRunner.runOnUiThread(IdCardViewTask(view, 0))
        }
    }

}
