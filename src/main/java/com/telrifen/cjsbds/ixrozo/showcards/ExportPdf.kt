/*
 * Turns each path in view.imagePaths into one page of a PDF, saves the document through the view,
 * then reports and shares the result. Pages are built on the calling coroutine at a fixed 2480 by
 * 3507 size, while saving runs on the IO dispatcher. The loading dialog is shown first and
 * dismissed last, after pendingReload is set true.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import android.net.Uri
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportPdf(private val view: ShowCardsActivityView) {

    suspend fun run() {
        view.loadingDialog.show()

        // 2. 创建 PDF 文档
        val pdfDocument = PdfDocument()

        // 3. 定义 PDF 页面尺寸
        val pageWidth = 2480
        val pageHeight = 3507
        val dest = android.graphics.Rect(0, 0, pageWidth, pageHeight)

        // An exception here ends page building without a message, and any pages already finished
        // are still saved below.
        try {
            // 4. 遍历生成页面
            view.imagePaths.forEachIndexed { index, path ->
                val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, index + 1).create()
                val page = pdfDocument.startPage(pageInfo)

                // content:// 路径通过 ContentResolver 读取，其余按文件路径解码；读取失败时该页不绘制图片
                val bitmap = try {
                    if (path.startsWith("content://")) {
                        view.activity.contentResolver.openInputStream(Uri.parse(path))?.use {
                            BitmapFactory.decodeStream(it, null, null)
                        }
                    } else {
                        BitmapFactory.decodeFile(path, null)
                    }
                } catch (e: Exception) {
                    null
                }

                if (bitmap != null) {
                    // A null source rect with dest stretches the whole bitmap to fill the page,
                    // without keeping its aspect ratio.
                    page.canvas.drawBitmap(bitmap, null, dest, null)
                }

                pdfDocument.finishPage(page)
            }
        } catch (e: Exception) {
        }

        // 5. 导出 PDF 文件
        val uri: Uri? = withContext(Dispatchers.IO) {
            view.exportPdfFile(
                pdfDocument,
                if (view.fileName.endsWith(".pdf")) view.fileName else view.fileName.replace(
                    ".",
                    ""
                ) + ".pdf"
            )
        }?.uri

        // A null from exportPdfFile or from its uri both lead to the failure toast.
        if (uri != null) {
            showToast(R.string.成功保存至_Download__)
        } else {
            showToast(R.string.保存失败)
        }

        LogHelper.i("ShowCardsActivityView", "result uri $uri")

        PDFHelper.sharePdf(view.activity, uri)
        view.pendingReload = true
        view.loadingDialog.dismiss()
    }
}
