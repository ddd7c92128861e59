/*
 * Reports success with the collected Uris on the main dispatcher, so a background coroutine can
 * call it.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun notifyResultsOnMain(
    block: (Boolean, List<Uri>?) -> Unit,
    contentUris: MutableList<Uri>
) {
    withContext(Dispatchers.Main) {
        block.invoke(true, contentUris)
    }
}
