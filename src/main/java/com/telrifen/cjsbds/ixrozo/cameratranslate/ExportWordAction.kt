/*
 * Exports the current translation as a Word document. It first saves through the view model, then
 * reads the saved entry's child contents from the database and builds a document from their texts.
 * It stores that document under the entry's topic name. Each outcome (no entry, no file location,
 * success, or a thrown error) hands onFinished to a view-model task run on the main thread.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Context

import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExportWordAction(
    private val viewModel: CameraTranslateFragmentVM,
    private val context: Context,
    private val onFinished: (Boolean) -> Unit
) {
    suspend fun execute() {
        try {
            val sde = CameraTranslateFragmentVM.saveIntoDb(viewModel, context)
            if (sde == null) {
                LogHelper.e("CameraTranslateFragmentVM", "exportWord() sde null")
                withContext(Dispatchers.Main) { viewModel.exportWordCancelledTask(onFinished) }
                return
            }

            val contentDao = DbManager.getDataContentDao()
            val children = contentDao.getByParentId(sde.id)
            val texts = children.map { child -> child.content }

            val document = PoiHelper.textsToDocument(ArrayList(texts))
            // The file name is the entry's topic plus .docx, so topic Notes gives Notes.docx.
            val fileUri = PoiHelper.saveWordDocumentToDownloads(document, sde.topic + ".docx")
            if (fileUri == null) {
                LogHelper.e("CameraTranslateFragmentVM", "exportWord() fileUri null")
                withContext(Dispatchers.Main) { viewModel.exportWordErrorTask(onFinished) }
                return
            }
            LogHelper.e("CameraTranslateFragmentVM", "exportWord() 保存完成")
            withContext(Dispatchers.Main) { viewModel.shareWordFileTask(context, fileUri, onFinished) }
        } catch (e: Throwable) {
            LogHelper.e("CameraTranslateFragmentVM", "exportWord() 异常 = ${e.message}")
            withContext(Dispatchers.Main) { viewModel.exportWordFailedTask(onFinished) }
        }
    }
}
