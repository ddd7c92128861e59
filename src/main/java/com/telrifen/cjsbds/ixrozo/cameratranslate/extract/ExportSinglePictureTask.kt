/*
 * Saves every image listed in the view model's dataContents to storage through saveScannerImage,
 * then reports success or failure through the callback on the main dispatcher.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import android.content.Context
import com.telrifen.cjsbds.ixrozo.utils.img.saveScannerImage
import com.talmevan.kitcommon.log.LogHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportSinglePictureTask(
    private val viewModel: ExtractTextVM,
    private val filePath: String,
    private val context: Context,
    private val callback: (Boolean) -> Unit
) {
    suspend fun run() {
        try {
            // The loaded result only serves as a null check; the images come from
            // viewModel.dataContents.
            val sde = viewModel.loadScanData(filePath)
            if (sde == null) {
                LogHelper.e("ExtractTextVM", "exportSinglePicture() sde null")
                withContext(Dispatchers.Main) { callback(false) }
                return
            }

            viewModel.dataContents.forEachIndexed { index, it ->
                val imgFile = File(it.imgPath)
                // Each name is the current millis plus a 1-based index, e.g. the third image
                // becomes <millis>_3.jpg.
                saveScannerImage(context, "${System.currentTimeMillis()}_${index + 1}.jpg", imgFile, null)
            }

            withContext(Dispatchers.Main) { callback(true) }
        } catch (e: Throwable) {
            LogHelper.e("ExtractTextVM", "exportSinglePicture() 异常 = ${e.message}")
            withContext(Dispatchers.Main) { callback(false) }
        }
    }
}
