/*
 * Tells the callback on the main dispatcher that the export failed, passing no Uris.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reportFailure(callback: (Boolean, List<Uri>?) -> Unit) {
    withContext(Dispatchers.Main) { callback.invoke(false, null) }

}
