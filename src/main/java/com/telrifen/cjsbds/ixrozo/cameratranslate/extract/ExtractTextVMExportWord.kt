/*
 * Exports the view model's recognized text to a Word file in Downloads and reports the outcome
 * through onResult. Each outcome, including a thrown Throwable, hands onResult to one of four task
 * objects run on Dispatchers.Main.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import android.content.Context
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ExtractTextVM.exportWordTask(fileName: String, appContext: Context, onResult: (Boolean) -> Unit ) {
    try {
        // 获取实体
        val sde = saveIntoDb(fileName)
        // A null entity stops the export before any document is built, so nothing is written to
        // Downloads.
        if (sde == null) {
            LogHelper.e("ExtractTextVM", "exportWord() sde null")
            withContext(Dispatchers.Main) {
                ExportWordMissingDataTask(onResult).run()
            }
            return
        }
        // 获取列表
        val data = ArrayList<String>()
        // Strings are collected in the same order as contents.
        for (item in contents) {
            data.add(item.content)
        }
        val document = PoiHelper.textsToDocument(data)
        val fileUri = PoiHelper.saveWordDocumentToDownloads(document, fileName);
        if (fileUri == null) {
            LogHelper.e(
                "ExtractTextVM",
                "exportWord() fileUri null"
            )
            withContext(Dispatchers.Main) {

                ExportWordInnerFailureTask(onResult).run()
            }
            return
        }
        LogHelper.e("ExtractTextVM", "exportWord() 保存完成")
        // 推送成功
        withContext(Dispatchers.Main) {
            // 执行导出成功回调
            ExportWordShareTask(appContext, fileUri, onResult).run()
        }
    } catch (e: Throwable) {
        // Catching Throwable also covers failures from saveIntoDb and PoiHelper, which are
        // reported through ExportWordErrorTask instead of being rethrown.
        LogHelper.e("ExtractTextVM", "exportWord() 异常 = ${e.message}")
        // 推送 失败
        withContext(Dispatchers.Main) {
            ExportWordErrorTask(onResult).run()
        }
    }
}
