/*
 * Turns each selected document into a PDF and shares the results. Each item is reloaded from the
 * database by its entity id and its content rows are fetched. For types 1, 12 and 13 the PDF is
 * made from the rows' text; for other types it is built and saved on the IO dispatcher. The Uri of
 * each file made is collected, and a progress task is posted to the UI thread for it. The share
 * dialog's loading is hidden after the loop or on any throwable, and the number of Uris then
 * chooses a toast, a single share or a multi-file chooser.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.document.view.DocumentShareTask

internal suspend fun IxrozoDocumentFragmentView.shareTextOrDocumentPdf(list: List<DocumentFileBean>, documentShareDialog: DocumentShareDialog) {
    try {
        val context = fragment.context
        if (context == null) {
            documentShareDialog.hideLoading()
            showToast(R.string.pdf_file_create_fail)
            return
        }
        val result = ArrayList<Uri>()
        var mimeType = ""
        for ((index, scanItem) in list.withIndex()) {
            // An item without an entity looks up id 0, and an item whose lookup returns null is
            // skipped with no progress update.
            val asDbRuleId = scanItem.entity?.id ?: 0L
            val newScanEntity = DbManager.getScanDataDao().getById(asDbRuleId) ?: continue
            LogHelper.debug("IxrozoDocument_FV", "content:" + newScanEntity.content)
            LogHelper.debug("IxrozoDocument_FV", "${scanItem.entity?.topic} PDF 不存在，需要新建 , ${scanItem.entity?.type}")
            val contentList: List<DataContentEntity> = DbManager.getDataContentDao().getByParentId(newScanEntity.id)
            // The type comes from the bean's entity, not from the row just reloaded from the
            // database.
            val fileAnnexBean = when (scanItem.entity?.type) {
                // these scan types are exported from their text content
                1, 12, 13 -> {
                    val words = ArrayList<String>()
                    for (data in contentList) {
                        words.add(data.content)
                    }
                    PDFHelper.textsToPdfFile(context, words, "${scanItem.entity?.topic}.pdf")
                }

                else -> {
                    // Building and saving are two separate IO switches, and the saved document is
                    // the one built just before.
                    val pdfDocument = withContext(Dispatchers.IO) {
                        BuildPdfDocumentTask(contentList, this@shareTextOrDocumentPdf).invoke()
                    }
                    withContext(Dispatchers.IO) {
                        SavePdfToDownloadsTask(pdfDocument, scanItem).invoke()
                    }
                }
            }
            // A null annex or Uri only logs an error, so that item is left out of the share and
            // gets no progress update.
            val fileUri = fileAnnexBean?.uri
            if (fileUri != null) {
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = context.contentResolver.getType(fileUri).orEmpty()
                }

                // Built with the current index and the whole list, then run through UiRunner so
                // the dialog is updated on the UI thread.
                val progressText = DocumentShareTask(documentShareDialog, index, list, 1)

                UiRunner.runOnUi(progressText)
                LogHelper.debug("IxrozoDocument_FV", "${scanItem.entity?.topic}.pdf 生成成功")
                result.add(fileUri)
            } else {
                LogHelper.error("IxrozoDocument_FV", "${scanItem.entity?.topic}.pdf ==> 失败")
            }
        }
        LogHelper.debug("IxrozoDocument_FV", "本次共 ${result.size}  个成功")
        documentShareDialog.hideLoading()
        // Exactly one file goes through PDFHelper.sharePdf. No file shows the creation-failure
        // toast; more than one is sent as a multi-item chooser.
        if (result.isEmpty()) {
            showToast(R.string.pdf_file_create_fail)
        } else if (result.size == 1) {
            val single = result[0]
            PDFHelper.sharePdf(fragment.activity, single)
        } else {
            // Several files go in EXTRA_STREAM, with read permission granted so the receiving app
            // can open the Uris.
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.type = "application/pdf"
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(result))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // A null result means no installed app takes a multi-file send, so a toast is shown
            // instead of the chooser.
            if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                fragment.requireActivity().startActivity(
                    Intent.createChooser(intent, ResourceUtil.getString(R.string.all_share))
                )
            } else {
                showToast(R.string.no_app_for_share)
            }
        }
    } catch (throwable: Throwable) {
        documentShareDialog.hideLoading()
        showToast(R.string.pdf_file_create_fail)
    }
}
