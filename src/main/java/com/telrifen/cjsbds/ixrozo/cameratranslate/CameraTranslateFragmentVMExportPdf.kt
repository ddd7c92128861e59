/*
 * Exports the saved scan as a PDF. It stores the current state through saveIntoDb, then draws the
 * image of each child content row onto its own page of a fixed 2480 by 3507 size. It writes the
 * document to Downloads through PDFHelper and reports the result on the main thread through one of
 * the notify runnables. Any throw is turned into an error notice, and finally finishes an open
 * page and closes the document.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Context
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.ixrozo.utils.img.loadScaledBitmap
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CameraTranslateFragmentVM.exportPdf(
    context: Context,
    callback: (Boolean) -> Unit,
) {
    // These are declared outside try so that finally can still reach them after a throw.
    var pdfDocument: PdfDocument? = null
    var pdfPage: PdfDocument.Page? = null
    try {
        // The id of the returned record is used as the parent id that selects the content rows.
        val sde = CameraTranslateFragmentVM.saveIntoDb(this, context)

        // -----判null空-----
        if (sde == null) {
            LogHelper.e("CameraTranslateFragmentVM", "exportPdf() sde null")
            withContext(Dispatchers.Main) { NotifyPdfNoUri(callback).run() }
            return
        }

        // -----初始化-----
        val dataContentDao = DbManager.getDataContentDao()
        // There is one page per row. An empty list gives a document with no pages that still goes
        // on to be saved.
        val dcdes = dataContentDao.getByParentId(parentId = sde.id)
        pdfDocument = PdfDocument()
        var pageIndex = 0
        // This is passed as the destination rectangle, so each bitmap is stretched to cover the
        // whole page whatever its aspect ratio.
        val bitmapSrcRect = Rect(0, 0, 2480, 3507)

        for (dcde in dcdes) {
            pageIndex += 1
            val pageInfo = PdfDocument.PageInfo.Builder(2480, 3507, pageIndex).create()
            pdfPage = pdfDocument.startPage(pageInfo)
            val imgPath = dcde.imgPath!!
            val bitmap = loadScaledBitmap(
                context = context,
                path = imgPath,
                reqWidth = 1200,
                reqHeight = 1600
            )
            // A bitmap that fails to load leaves a blank page that is still added.
            if (bitmap != null) {
                pdfPage.canvas.drawBitmap(bitmap, null, bitmapSrcRect, null)
            }
            pdfDocument.finishPage(pdfPage)
            // Clearing this stops finally from finishing the same page a second time.
            pdfPage = null
        }
        val topic = sde.topic!!
        val fileName =
            if (topic.endsWith(".pdf")) {
                topic
            } else {
                // Dots are stripped so that only the extension dot remains, for example "Scan.1"
                // becomes "Scan1.pdf".
                topic.replace(".", "") + ".pdf"
            }
        val pdfFileUri = PDFHelper.savePdfToDownloads(pdfDocument, fileName)
        if (pdfFileUri != null) {
            LogHelper.e("CameraTranslateFragmentVM", "exportPdf() 导出完成")
            withContext(Dispatchers.Main) {
                SharePdfAndNotify(context, pdfFileUri, callback).run()
            }
        } else {
            LogHelper.e("CameraTranslateFragmentVM", "exportPdf() pdfFileUri null")
            withContext(Dispatchers.Main) { NotifyPdfNoFile(callback).run() }
        }
    } catch (e: Throwable) {
        LogHelper.e("CameraTranslateFragmentVM", "exportPdf() 异常 = ${e.message}")
        withContext(Dispatchers.Main) { NotifyPdfError(callback).run() }
    } finally {
        // close() throws while a page is unfinished, so a page left open by a throw is finished first
        pdfPage?.let { pdfDocument?.finishPage(it) }
        pdfDocument?.close()
    }
}
