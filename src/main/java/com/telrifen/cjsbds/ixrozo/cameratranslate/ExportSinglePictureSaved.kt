/*
 * Logs that the single picture export finished, then passes true to the callback.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import com.talmevan.kitcommon.log.LogHelper

internal class ExportSinglePictureSaved(
    private val callback: (result: Boolean) -> Unit
) {
    suspend operator fun invoke() {
        LogHelper.e("CameraTranslateFragmentVM", "exportSinglePicture() 保存完成")
        callback.invoke(true)
    }
}
