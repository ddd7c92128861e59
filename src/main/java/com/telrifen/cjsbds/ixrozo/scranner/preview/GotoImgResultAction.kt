/*
 * Opens the translation result screen with the source path of every entry in the fragment's
 * tempList and its current batch-mode flag.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.content.Context
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultActivity

internal class GotoImgResultAction(
    private val fragment: CameraPreviewFragmentView,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        CameraTranslateResultActivity.start(
            context,
            ArrayList(fragment.tempList.map { it.sourcePath }),
            fragment.isBatchMode
        )
    }
}
