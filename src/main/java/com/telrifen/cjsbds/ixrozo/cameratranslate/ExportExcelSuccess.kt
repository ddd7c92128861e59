/*
 * Shares the exported file through PoiHelper, passing false as the third argument, and only then
 * reports success by calling notify with true.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Context
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper

internal suspend fun exportExcelSuccess(context: Context, file: UriWrapper, notify: (Boolean) -> Unit) {
    PoiHelper.shareFile(context, file.uri, false)
    notify.invoke(true)
}
