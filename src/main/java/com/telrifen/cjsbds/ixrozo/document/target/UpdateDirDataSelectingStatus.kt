/*
 * Sets the selecting flag on every pending item, then runs the callback on the main dispatcher.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ShowTargetDirectoryFragmentVM.updateDirDataSelectingStatus(
    isSelecting: Boolean,
    flowCallback: () -> Unit
) {
    // Any thrown exception is swallowed, which skips the callback.
    runCatching {
        pendingDataList.forEach { item ->
            item.isSelecting = isSelecting
        }
        withContext(Dispatchers.Main){
            flowCallback()
        }
    }
}
