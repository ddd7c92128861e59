/*
 * Builds one PDF per selected document: each stored image path under that document becomes one
 * 2480×3507 page. The finished PDF is saved to Downloads through PDFHelper on the IO dispatcher.
 * Uris of saved files are collected and handed to the callback on the main thread. A throwable
 * anywhere aborts the whole batch, is logged, and the callback receives an empty list instead.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.net.Uri

import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.dao.DataContentDao
import com.telrifen.cjsbds.repository.db.dao.DataContentDao_Impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.MessageLogger

suspend fun exportCardPdf(
    showTargetDirectoryFragmentVM: ShowTargetDirectoryFragmentVM,
    context: Context?,
    action: ((List<Uri>) -> Unit)?
) {
    try {

        val barcodeListUri = ArrayList<Uri>()

        // 已处理的文档数量
        var processedCount = 0

        showTargetDirectoryFragmentVM.selectedList.mapIndexed { index, documentFileBean ->

            val dataContentDao: DataContentDao = DbManager.getDataContentDao() as DataContentDao_Impl

            // Child rows are looked up by the entity id, with 0 used when the entity is null; only
            // their image paths are kept, in the order the DAO returns them.
            val allItemsContent = dataContentDao.getByParentId(documentFileBean.entity?.id ?: 0L).map {
                it.imgPath
            }

            val document = PdfDocument()

            // Every image is stretched to fill the whole page, because drawBitmap with a null
            // source rect scales the full bitmap into this rectangle regardless of aspect ratio.
            val dstRect = Rect(0, 0, 2480, 3507)

            allItemsContent.mapIndexed { index2, s ->

                val atPageNumber = index2 + 1

                // Page numbers start at 1, so the third path becomes page 3.
                val page = document.startPage(PdfDocument.PageInfo.Builder(
                    2480, 3507, atPageNumber).create())

                // 读取图片
                var bitmap: Bitmap? = null
                if (context != null) {
                    // Content URIs are read through the content resolver, and other strings are
                    // decoded as file paths; a decode failure or missing context leaves the page
                    // blank instead of stopping the export.
                    bitmap = try {
                        if (s.startsWith("content://")) {
                            val imageUri: Uri = Uri.parse(s)
                            context.contentResolver.openInputStream(imageUri)?.use {
                                BitmapFactory.decodeStream(it, null, null)
                            }
                        } else {
                            BitmapFactory.decodeFile(s, null)
                        }
                    } catch (e: Exception) {
                        null
                    }
                }

                // 条码图片为空就不放到document中，不拦截流程，只是不打印
                if (bitmap != null) {
                    page.canvas.drawBitmap(bitmap,
                        null,
                        dstRect,
                        null)
                }

                // Each started page must be finished before the next startPage call.
                document.finishPage(page)

            } // 循环处理完成

            // 数据库名字 并且规范名字
            val fileName = documentFileBean.entity?.topic.toString().let {
                // 确保扩展名为 .pdf
                if (!it.endsWith(".pdf")) {
                    // 移除所有的点，然后添加 .pdf
                    val nameWithoutExt = it.replace(".", "")
                    "$nameWithoutExt.pdf"
                } else it
            }

            val savePdfToDownloads = withContext(Dispatchers.IO) {
                PDFHelper.savePdfToDownloads(document, fileName)
            }?.uri


            // A null save result is skipped silently, so the list can be shorter than the
            // selection.
            if (savePdfToDownloads != null) {
                barcodeListUri.add(savePdfToDownloads)
            }

            processedCount++
        }

        withContext(Dispatchers.Main) {
            action?.invoke(barcodeListUri)
        }

    } catch (e: Throwable) {

        MessageLogger.logMessage("exportCardPdf 分享异常: ", e.message, "ShowTargetDirectoryFragmentVM")
        withContext(Dispatchers.Main) {
            action?.invoke(emptyList())
        }
    }
}
