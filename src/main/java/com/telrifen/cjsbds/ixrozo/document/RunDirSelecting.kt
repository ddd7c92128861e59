/*
 * Sets the selecting flag on every directory item, then runs an optional callback on the main
 * thread.
 */
package com.telrifen.cjsbds.ixrozo.document

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IxrozoDocumentVM.runDirSelecting(
    isSelecting: Boolean,
    callback: (() -> Unit)?
) {
    try {
        this.dirItems.forEach { it.isSelecting = isSelecting }
        // The callback runs only after all flags are set.
        withContext(Dispatchers.Main) {
            callback?.invoke()
        }
    } catch (e: Throwable) {
        // Failures are ignored.
    }
}
