/*
 * Builds a Word document for each selected entry and passes the saved file URIs to a callback on
 * the main thread. For every bean in the view model's selectedDataList, it loads the scan record
 * and its child content rows through DbManager. PoiHelper turns those rows into a document, which
 * is saved to Downloads under the entry's topic name. Entries whose save yields no URI are logged
 * and skipped, so the list can be shorter than the selection. Any thrown error ends the loop and
 * delivers an empty list instead.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.content.Context
import android.net.Uri
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import helpers.MessageLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description:
 * 分享Word协程任务
 */
class ShareWordCoroutine(
    private val viewModel: ShowTargetDirectoryFragmentVM,
    private val context: Context,
    private val onResult: (List<Uri>) -> Unit,
) {

    suspend fun run() {
        try {
            val list = mutableListOf<Uri>()
            var mimeType = ""

            viewModel.selectedDataList.forEach { bean ->
                val data = DbManager.getScanDataDao().getById(bean.entity?.id ?: 0)

                LogHelper.info("ShowTargetDirectoryFragmentVM", "content:${data.content}")
                LogHelper.info(
                    "ShowTargetDirectoryFragmentVM",
                    "${bean.entity?.topic} word 不存在，需要新建"
                )

                // The child rows are fetched by the loaded record's id, and every row becomes part
                // of this entry's document.
                val contentList = DbManager.getDataContentDao().getByParentId(data.id)

                // 类型 2、4、5 按图片生成文档，其余按文字内容生成
                val doc = when (bean.entity?.type) {
                    // Types 2, 4 and 5 use each row's imgPath; for example, a type 4 entry with
                    // three rows passes three image paths to PoiHelper.
                    2, 4, 5 -> {
                        val contentImgList = contentList.map { it.imgPath }
                        PoiHelper.imagesToDocument(contentImgList)
                    }

                    else -> {
                        val contentList = contentList.map { it.content }
                        PoiHelper.textsToDocument(contentList)
                    }
                }

                val resp =
                    PoiHelper.saveWordDocumentToDownloads(doc, "${bean.entity?.topic}.docx")

                // A null response and a response with a null uri are both treated as a failed
                // save.
                val uri = resp?.uri
                if (uri != null) {
                    if (mimeType.isEmpty()) {
                        mimeType = context.contentResolver.getType(uri).toString()
                    }
                    LogHelper.info(
                        "ShowTargetDirectoryFragmentVM",
                        "${bean.entity?.topic}.docx 生成成功"
                    )
                    list.add(uri)
                } else {
                    LogHelper.error(
                        "ShowTargetDirectoryFragmentVM",
                        "${bean.entity?.topic}.docx ==> 失败"
                    )
                }
            }

            LogHelper.info("ShowTargetDirectoryFragmentVM", "本次共 ${list.size}  个成功")
            // The loop runs on whichever dispatcher calls run(); only the callback is moved to the
            // main thread.
            withContext(Dispatchers.Main) {
                onResult(list)
            }

        } catch (e: Throwable) {
            // Because Throwable is caught around the whole loop, a failure on one entry discards
            // the URIs already collected for earlier entries.
            MessageLogger.logConcat("shareWord 分享异常: ", e.message, "ShowTargetDirectoryFragmentVM")
            withContext(Dispatchers.Main) {
                onResult(emptyList())
            }
        }
    }

}
