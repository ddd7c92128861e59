/*
 * Shares the file at the wrapped URI through PoiHelper.shareFile, then reports true on the
 * caller's dispatcher; if shareFile throws, the callback is never called.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import android.content.Context
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper

class ExportWordShareTask(
    private val context: Context,
    private val uriWrapper: UriWrapper,
    private val callback: (Boolean) -> Unit
) {
    suspend fun run() {
        PoiHelper.shareFile(context, uriWrapper.uri, true)
        callback(true)
    }
}
