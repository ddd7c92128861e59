package com.telrifen.cjsbds.ixrozo.scancards

import android.graphics.Bitmap
import com.telrifen.cjsbds.ixrozo.utils.img.ComposeConfig
import com.telrifen.cjsbds.ixrozo.utils.img.LargeDrawBitmapUtils
import com.talmevan.kitcommon.utils.UiRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CardsActivityView.exportLargeImage() {
    // Any exception from saving, composing or writing is caught here and reported as a failed
    // save.
    runCatching {
        loadingDialog.show()
        viewModel?.run {
            // The record is inserted before composing, so it exists even if the image is never
            // produced.
            insertDb(activity, fileName)
        }
        val imgPaths = viewModel?.run {
            ArrayList(contentEntities.mapNotNull {
                it.imgPath
            })
        }
        val config = ComposeConfig(2480, bitmapConfig = Bitmap.Config.ARGB_8888)
        val result = LargeDrawBitmapUtils.compose(
            activity, imgPaths,
            config
        )
        // A null compose result skips writing and is reported as a failed save.
        result?.let {
            withContext(Dispatchers.IO) {
                saveLargeImage(it, this@exportLargeImage)
            }
        } ?: UiRunner.post(CardViewTask(this@exportLargeImage, 1))
    }.onFailure { UiRunner.post(CardViewTask(this, 1)) }
}
