/*
 * Exports document records as .docx files and passes them to other apps. Each document's scan row
 * and content rows are read from the database, turned into a Word stream from image paths or text,
 * and saved to Downloads. Its Uri is collected while a per-item task is posted to the UI thread.
 * After the loop the dialog's loading state is hidden and the Uri count picks the result: none
 * gives an error toast, one is opened directly, several go to a share chooser.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.document.view.DocumentShareTask
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "IxrozoDocument_FV"

internal suspend fun IxrozoDocumentFragmentView.exportWord(
    dialog: DocumentShareDialog,
    documentList: List<DocumentFileBean>,
) {
    // Any exception in the loop ends the whole export in onFailure, so documents after a failing
    // one are not processed.
    runCatching {
        val ctx = fragment.context
        if (ctx == null) {
            dialog.hideLoading()
            showToast(R.string.grzx_84)
            return@runCatching
        }
        val shareModel = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        //将所有的 word 数据添加到集合
        val uriList = mutableListOf<Uri>()
        //文件的MIME类型
        var contentType = ""
        documentList.forEachIndexed { index, document ->
            val scanData: ScanDataEntity =
                DbManager.getScanDataDao().getById(document.entity?.id ?: 0L) ?: return@forEachIndexed
            LogHelper.debug(TAG, "content:" + scanData.content)
            LogHelper.debug(TAG, document.entity?.topic + " word 不存在，需要新建")
            val wordDataList = DbManager.getDataContentDao()
                .getByParentId(scanData.id)


            //判断导出的文档类型
            val type = document.entity?.type
            // Type values 2, 4 and 5 build the document from the scanned images; every other type,
            // including null, builds it from the text content.
            val isImageDocument: Boolean = type == 2 || type == 4 || type == 5

            val stream = if (isImageDocument) {
                val imgList = arrayListOf<String>()
                wordDataList.forEach {
                    imgList.add(it.imgPath)
                }
                //使用扫描件的图片生成文档
                withContext(Dispatchers.IO) {
                    PoiHelper.imagesToDocument(imgList)
                }
            } else {
                val content = arrayListOf<String>()
                wordDataList.forEach {
                    content.add(it.content)
                }
                PoiHelper.textsToDocument(content)
            }

            val documentWrapper = PoiHelper.saveWordDocumentToDownloads(
                stream, "${document.entity?.topic}.docx"
            )
            val wordUri: Uri? = documentWrapper?.uri

            if (wordUri != null) {
                // The MIME type is read once, from the first saved Uri, and reused for the
                // multi-file share intent.
                if(TextUtils.isEmpty(contentType)){
                    contentType = ctx.contentResolver.getType(wordUri).orEmpty()
                }
                UiRunner.post(
                    DocumentShareTask(
                        dialog,
                        index, documentList, 0
                    )
                )
                LogHelper.debug(TAG, document.entity?.topic + ".docx 生成成功")
                uriList.add(wordUri)
            } else {
                LogHelper.error(TAG, document.entity?.topic + ".docx ==> 失败")
            }
        }
            LogHelper.debug(TAG, "本次共 ${uriList.size}  个成功")
            // For example, three documents where one has no scan row and one fails to save leave
            // one Uri, which is opened directly rather than shared.
            dialog.hideLoading()

            //响应
            if (uriList.isEmpty()) {
                showToast(R.string.grzx_84)
            } else if (uriList.size == 1) {
                //打开
                PoiHelper.shareFile(
                    fragment.activity,
                    uriList.first(),
                    true             // a .docx
                )
            } else {
                //分享
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND_MULTIPLE
                    // Falls back to the .docx MIME type when the resolver returned nothing.
                    setType(contentType.ifEmpty { shareModel })
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uriList))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                // Checks that some app accepts a multi-file send before opening the chooser,
                // otherwise the user gets a toast instead.
                if (shareIntent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                    fragment.requireActivity().startActivity(
                        Intent.createChooser(shareIntent, ResourceUtil.getString(R.string.grzx_170))
                    )
                } else {
                    //没有应用可以解析后缀名文件
                    showToast(R.string.grzx_95)
                }
            }
    }.onFailure {
        //文档被删除或者生成失败
        dialog.hideLoading()
        showToast(R.string.grzx_84)
    }
}
