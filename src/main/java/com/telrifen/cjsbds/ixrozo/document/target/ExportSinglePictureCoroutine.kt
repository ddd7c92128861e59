/*
 * Saves every page image of each selected item to storage, then reports the outcome once through
 * onResult on the Main dispatcher. For each entry in selectedDataList, its page rows are loaded by
 * the entry's entity id, and each row's imgPath file is passed to saveImage.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.content.Context
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.utils.img.saveImage
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class ExportSinglePictureCoroutine(
    private val viewModel: ShowTargetDirectoryFragmentVM,
    private val context: Context,
    private val onResult: (Boolean) -> Unit,
) {
    suspend fun run() {
        val result = runCatching {
            for ((i, bean) in viewModel.selectedDataList.withIndex()) {
                // A bean with no entity falls back to parent id 0L and is queried like any other.
                val contents = DbManager.getDataContentDao().getByParentId(bean.entity?.id ?: 0L)
                for ((index, entity) in contents.withIndex()) {
                    LogHelper.d("ShowTargetDirectoryFragmentVM", "entity.imgPath:${entity.imgPath}")
                    // Names come from the clock plus the page position, e.g. millis 5000 gives
                    // 5001.jpg for index 0 and 5002.jpg for index 1.
                    saveImage(context, "${System.currentTimeMillis() + index + 1}.jpg", File(entity.imgPath), null)
                }
                LogHelper.d("ShowTargetDirectoryFragmentVM", "exportSinglePicture ${contents.size} pages")
            }
        }

        // onResult runs on Main once, after every selected item's pages are saved.
        result.onSuccess {
            withContext(Dispatchers.Main) {
                onResult(true)
            }
        }
        // The first failure stops the remaining items; pages already saved stay saved.
        result.onFailure {
            LogHelper.d("ShowTargetDirectoryFragmentVM", "exportSinglePicture 分享异常: ${it.message}")
            withContext(Dispatchers.Main) {
                onResult(false)
            }
        }
    }
}
