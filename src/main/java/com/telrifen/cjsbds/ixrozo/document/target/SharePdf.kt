/*
 * Builds one shareable PDF for each selected document and passes the resulting URIs to a callback
 * on the main thread. For each selected entry, it loads the scan record and its content rows from
 * the database. Types 1, 12 and 13 go to sharePdfFileUri on the main thread. All other types merge
 * the rows' image paths into a new PDF that is saved to Downloads. Entries without a URI are
 * logged and skipped, and any thrown error ends the loop.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "ShowTargetDirectoryFragmentVM"

// PDF 分享
internal suspend fun ShowTargetDirectoryFragmentVM.sharePdfDocuments(context: Context, onComplete: ((List<Uri>) -> Unit)?) {
    var mimeType = ""
    val uris = ArrayList<Uri>()
    try {
        selectedDataList.forEach {
            val child = it.entity
            // A null entity falls back to id 0L, and an entry whose record is not found is skipped
            // without logging.
            val scanDataEntity = DbManager.getScanDataDao().getById(child?.id ?: 0L) ?: return@forEach
            LogHelper.d(TAG, "content:${scanDataEntity.content}")
            LogHelper.d(TAG, "${child?.topic} PDF 不存在，需要新建")
            val listContent = DbManager.getDataContentDao().getByParentId(scanDataEntity.id)
            val uriWrapper: UriWrapper? = when (child?.type) {
                // 这几种类型直接由内容生成 PDF
                1, 12, 13   -> {
                    // 获取PDF路径
                    withContext(Dispatchers.Main) { sharePdfFileUri(context, it, listContent) }
                }
                // 合成PDF
                else                    -> {
                    val pathList = ArrayList<String>()
                    listContent.forEach {
                        pathList.add(it.imgPath)
                    }
                    // Pages follow the order in which getByParentId returns the content rows.
                    val pdfDocument = ScanTextTableManager.createPdfDocument(context, pathList)
                    val fileName = "${child?.topic}.pdf"
                    PDFHelper.savePdfToDownloads(pdfDocument, fileName)
                }
            }
            val uri = uriWrapper?.uri
            if (uri != null) {
                // Only the first successful URI sets mimeType, because later URIs find it already
                // non-empty.
                if (TextUtils.isEmpty(mimeType)) mimeType = "${context.contentResolver.getType(uri)}"
                LogHelper.d(TAG, "${child?.topic}.pdf 生成成功")
                uris.add(uri)
            } else {
                LogHelper.e(TAG, "${child?.topic}.pdf ==> 失败")
            }
        }
        LogHelper.d(TAG, "本次共 ${uris.size}  个成功")

        withContext(Dispatchers.Main) {
            onComplete?.invoke(uris)
        }
    } catch (e: Throwable) {
        LogHelper.d(TAG, "exportSinglePicture 分享异常: ${e.message}")
        // An error reports an empty list, even if some PDFs were already produced.
        withContext(Dispatchers.Main) {
            onComplete?.invoke(emptyList())
        }
    }
}
