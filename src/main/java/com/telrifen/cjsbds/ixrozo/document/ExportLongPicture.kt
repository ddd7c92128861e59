/*
 * Exports each selected document as one tall image saved to the gallery. For each bean it loads
 * the document's page rows on the IO dispatcher, collects their image paths and composes them into
 * a single bitmap. It then writes that bitmap as a JPEG and reports the result with a toast. Beans
 * are handled one after another in list order, and the dialog's loading indicator is hidden only
 * after all of them finish or one throws.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.graphics.Bitmap
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.utils.img.ComposeConfig
import com.telrifen.cjsbds.ixrozo.utils.img.LargeBitmapUtils
import com.telrifen.cjsbds.ixrozo.utils.img.LargeDrawBitmapUtils
import com.telrifen.cjsbds.ixrozo.utils.img.saveToGallery
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.showToast
import app.document.view.ShowToastTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun exportLongPicture(
    fragment: DocumentShareDialog,
    documentFileBeans: List<DocumentFileBean>,
    shareStyle: Int,
    fragmentView: IxrozoDocumentFragmentView
) {
    try {
        documentFileBeans.forEachIndexed { index, documentFileBean ->
            run {
                val entity = documentFileBean.entity
                val parentId = entity?.id
                // A bean without an entity or id falls back to parent id 0L, so the query still
                // runs rather than failing.
                val id = parentId ?: 0L

                val pages = withContext(Dispatchers.IO) { DbManager.getDataContentDao().getByParentId(id) }

                val context = fragmentView.fragment.requireActivity()
                val imgPaths = ArrayList<String>(pages.map {
                    it.imgPath
                })

                // share styles 4 and 5 are composed at 2480 px width, all others at 1080 px
                val bitmap = withContext(Dispatchers.IO) { if (shareStyle == 4 || shareStyle == 5) {
                    LargeDrawBitmapUtils.compose(
                        context, imgPaths,
                        ComposeConfig(2480, bitmapConfig = Bitmap.Config.ARGB_8888)
                    )
                } else {
                    LargeBitmapUtils.compose(
                        context, imgPaths,
                        ComposeConfig(1080, bitmapConfig = Bitmap.Config.ARGB_8888)
                    )
                } }
                // A null bitmap skips saving entirely, and no toast is shown for that document.
                bitmap?.apply {
                    withContext(Dispatchers.IO) {
                        // The index suffix keeps names distinct when two documents are saved
                        // within the same formatted time, e.g. the third bean ends in "_2.jpg".
                        val imageFileName = "certificate_" + TimeUtils.formatDateTime(
                            System.currentTimeMillis()
                        ) + "_" + index + ".jpg"
                        val activity = fragmentView.fragment.requireActivity()
                        val saveResult = bitmap.saveToGallery(activity, imageFileName)
                        // A non-null result from saveToGallery counts as success; null counts as
                        // failure.
                        if (saveResult != null) {
                            LogHelper.d("IxrozoDocument_FV", "save $imageFileName success")
                            UiRunner.runOnUiThread(ShowToastTask())
                        } else {
                            LogHelper.d("IxrozoDocument_FV", "save $imageFileName failed")
                            showToast(R.string.document_export_failed)
                        }
                    }
                }
            }
        }
    } catch (e: Throwable) {
        showToast(R.string.document_export_failed)
    }

    // Runs after both success and the catch branch, so the loading state always clears.
    fragment.hideLoading()
}
