/*
 * Stores a new layout mode on the view model, copies the resulting grid flag to each selected
 * file, and passes that flag to a main-thread callback. Any error is logged and not rethrown.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IxrozoDocumentVM.runLayoutMode(
    layoutMode: Int,
    callback: ((Boolean) -> Unit)
) {
    try {
        this.layoutModel = layoutMode
        val isGridModel = this.isGridModel()
        this.selectedFiles.forEach {
            it.isGridModel = isGridModel
        }
        // The callback sees the flag already applied to every selected file.
        withContext(Dispatchers.Main) {
            callback.invoke(isGridModel)
        }
    } catch (e: Throwable) {
        LogHelper.d(
            "IxrozoDocumentVM", "updateLayoutMode() 异常 => ${e.message}"
        )
    }
}
