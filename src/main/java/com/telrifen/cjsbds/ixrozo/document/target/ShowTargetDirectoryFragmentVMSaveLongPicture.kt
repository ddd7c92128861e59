/*
 * For each selected document, collects the image paths of the records stored under it, composes
 * them into one tall bitmap, saves that as a JPEG and reports the outcome through onResult.
 * Documents are handled one after another in selection order, and the loop index is appended to
 * each file name so two documents saved within the same timestamp still get different names.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.content.Context
import android.graphics.Bitmap
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.utils.img.ComposeConfig
import com.telrifen.cjsbds.ixrozo.utils.img.LargeBitmapUtils
import com.telrifen.cjsbds.ixrozo.utils.img.LargeDrawBitmapUtils
import com.telrifen.cjsbds.ixrozo.utils.img.saveBitmap
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reports once per selected document, so onResult may fire several times or never; each call runs
 * on the main dispatcher.
 */
internal suspend fun ShowTargetDirectoryFragmentVM.saveLongPicture(
    pageType: Int,
    appContext: Context,
    onResult: ((Any) -> Unit),
) {
    selectedDataList.forEachIndexed { index, documentFileBean ->
        val dao = DbManager.getDataContentDao()
        // A document whose entity is null is looked up with parent id 0 instead of being skipped.
        val list = dao.getByParentId(documentFileBean.entity?.id ?: 0L)
        val imgPaths = ArrayList<String>()
        // The paths keep the order in which the dao returned the rows.
        for (i in list) {
            imgPaths.add(i.imgPath)
        }
        // Page types 4 and 5 are drawn at a larger width than the others
        val longPictureBitmap = when (pageType) {
            4, 5 -> LargeDrawBitmapUtils.compose(
                appContext,
                imgPaths,
                ComposeConfig(2480, bitmapConfig = Bitmap.Config.ARGB_8888)
            )

            else -> LargeBitmapUtils.compose(
                appContext,
                imgPaths,
                ComposeConfig(1080, bitmapConfig = Bitmap.Config.ARGB_8888)
            )
        }

        // If composing yields no bitmap, that document is reported as failed.
        longPictureBitmap?.let { bitmap ->
            val fileName = "certificate_${
                TimeUtils.formatDateTime(
                    System.currentTimeMillis(),
                )
            }_$index.jpg"
            // A null return from saveBitmap is taken as a failed save; any non-null value counts
            // as success.
            val result = bitmap.saveBitmap(appContext, fileName, null, 100)
            if (result != null) {
                LogHelper.log("ShowTargetDirectoryFragmentVM", "save $fileName success")
                // The suspend call switches to the main dispatcher only for the callback, and the
                // loop then continues with the next document.
                withContext(Dispatchers.Main) {
                    onResult(true)
                }
            } else {
                LogHelper.log("ShowTargetDirectoryFragmentVM", "save $fileName failed")
                withContext(Dispatchers.Main) {
                    onResult(false)
                }
            }
        } ?: withContext(Dispatchers.Main) { onResult(false) }
    }
}
