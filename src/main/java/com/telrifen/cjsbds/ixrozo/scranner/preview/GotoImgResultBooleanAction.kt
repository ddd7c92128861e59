/*
 * Launches the same screen as GotoImgResultAction but takes a Boolean. The isVip argument is
 * ignored, so the result screen opens either way.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.content.Context
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultActivity

internal class GotoImgResultBooleanAction(
    private val fragment: CameraPreviewFragmentView,
    private val context: Context,
) : (Boolean) -> Unit {

    override fun invoke(isVip: Boolean) {
        CameraTranslateResultActivity.start(
            context,
            ArrayList(fragment.tempList.map { it.sourcePath }),
            fragment.isBatchMode
        )
    }
}
