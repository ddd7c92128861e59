/*
 * Builds one PDF per selected document from the image paths stored under that document's id, and
 * hands each PDF to PDFHelper.savePdfToDownloads. run performs the whole export on the main
 * dispatcher and moves only the save onto the IO dispatcher. Any throwable becomes a share-failed
 * toast. The share dialog is hidden and dismissed at the end of the export and again after run.
 * One saved URI is shared through PDFHelper.sharePdf, and any other count goes through a
 * multi-send chooser.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.net.Uri
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 导出卡片并生成 Pdf 任务。
 */
class ExportCardPdfTask(
    private val shareDialog: DocumentShareDialog,
    private val documents: List<DocumentFileBean>,
    private val fragmentView: IxrozoDocumentFragmentView
) {
    /**
     * The catch wraps the whole loop, so an error on one document also drops every document after
     * it.
     */
    suspend fun run() {
        try {
            withContext(Dispatchers.Main) { exportDocuments() }
        } catch (e: Throwable) {
            showToast(R.string.share_failed)
        }
        // Repeats the hide and dismiss from the end of exportDocuments, so the dialog also closes
        // when an exception skipped them.
        shareDialog.hideLoading()
        shareDialog.dismiss()
    }

    private suspend fun exportDocuments() {
        var finishedCount = 0
        val uriList = ArrayList<Uri>()

        for (documentBean in documents) {
            // A document without an entity queries parent id 0.
            val exportList = DbManager.getDataContentDao()
                .getByParentId(documentBean.entity?.id ?: 0L)
            val imgList = exportList.map { it.imgPath }

            val document = PdfDocument()
            val exportWidth = 2480
            val exportHeight = 3507
            val contentBounds = Rect(0, 0, exportWidth, exportHeight)
            // Holds the page that was started but not yet finished, so the catch can close it.
            var openPage: PdfDocument.Page? = null

            try {
                imgList.forEachIndexed { index, element ->
                    val pageInfo = PdfDocument.PageInfo.Builder(exportWidth, exportHeight, index + 1).create()
                    val page = document.startPage(pageInfo).also { openPage = it }
                    // Without a view model, or when the bitmap fails to load, the page is still
                    // added but left blank.
                    if (fragmentView.viewModel != null) {
                        val bitmap = loadBitmap(element)
                        if (bitmap != null)
                            // The null source rect takes the whole bitmap and stretches it to fill
                            // contentBounds, so the aspect ratio is not kept.
                            page.canvas.drawBitmap(bitmap, null, contentBounds, null)
                    }
                    document.finishPage(page)
                    openPage = null
                }
            } catch (e: Exception) {
                // 出错时不再添加后续页面
                // A page left open is finished, else the save below can neither write nor close it
                openPage?.let { document.finishPage(it) }
            }

            // A null topic becomes "null". For example, "scan.v2" becomes "scanv2.pdf", while
            // "a.pdf" stays as it is.
            val fileName = (documentBean.entity?.topic.toString()).let {
                if (it.endsWith(".pdf")) it else it.replace(".", "") + ".pdf"
            }
            // A null result or a null uri leaves this document out of the share list.
            withContext(Dispatchers.IO) {
                PDFHelper.savePdfToDownloads(document, fileName)
            }?.uri?.let { uriList.add(it) }
            finishedCount += 1
        }

        shareDialog.hideLoading()
        shareDialog.dismiss()

        // With zero URIs the else branch still builds a chooser, with an empty stream list.
        if (uriList.size == 1) {
            PDFHelper.sharePdf(fragmentView.fragment.activity, uriList.first())
        } else  {
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                setType("application/pdf")
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uriList))
                // The read grant lets the receiving app open the content URIs in EXTRA_STREAM.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // When no app handles a multi-PDF send, a toast is shown instead of the chooser.
            if (intent.resolveActivity(fragmentView.fragment.requireActivity().packageManager) != null) {
                fragmentView.fragment.requireActivity().startActivity(
                    Intent.createChooser(intent, ResourceUtil.getString(R.string.share_chooser_title))
                )
            } else {
                showToast(R.string.share_no_app)
            }
        }
    }

    private fun loadBitmap(path: String): Bitmap? {
        // Without an attached context no bitmap is loaded, so the page stays blank.
        val ctx = fragmentView.fragment.context ?: return null
        return try {
            if (!path.startsWith("content://")) {
                BitmapFactory.decodeFile(path, null)
            } else {
                val input = ctx.contentResolver.openInputStream(Uri.parse(path))
                input?.use { BitmapFactory.decodeStream(it, null, null) }
            }
        } catch (e: Exception) {
            // A failed open or decode gives null, which leaves the page blank.
            null
        }
    }
}
