/*
 * Copies every page image of each selected document into device storage, one file per page. All
 * database reads and file writes run inside a single IO block. One completion toast follows once
 * every page has been handled, and a failure toast replaces it if anything throws.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.telrifen.cjsbds.ixrozo.utils.img.saveScannerImage
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun exportSinglePicture(
    fragment: DocumentShareDialog,
    documentFileBeans: List<DocumentFileBean>,
    fragmentView: IxrozoDocumentFragmentView
) {
    try {
        withContext(Dispatchers.IO) {
            // The counter is shared across all documents so that names built in the same
            // millisecond still differ, e.g. millis 1000 with index 3 gives "1003.jpg".
            var index = 0
            documentFileBeans.forEach { documentFileBean ->
                run {
                    val entity = documentFileBean.entity
                    val parentId = entity?.id
                    val id = parentId ?: 0L

                    DbManager.getDataContentDao().getByParentId(id).forEach {
                        LogHelper.d("IxrozoDocument_FV", "entity.imgPath:${it.imgPath}")
                        val file = File(it.imgPath)
                        val context = fragmentView.fragment.requireActivity()
                        context.saveScannerImage(
                            (System.currentTimeMillis() + index).toString() + ".jpg",
                            file,
                            null
                        )
                        index++
                    }
                }
            }
        }
        // Files saved before an exception remain, even though the failure toast is shown.
        showToast(R.string.document_export_complete)
    } catch (e: Throwable) {
        showToast(R.string.document_export_failed)
    }

    fragment.hideLoading()
}
