/*
 * Reports a successful image export, passing true and the wrapper's uri to the callback.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.net.Uri
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper

/**
 * 导出图片，状态：成功
 */
private suspend fun exportImgSuccess(
    callback: (
        success: Boolean,
        uri: Uri?
    ) -> Unit, uri: UriWrapper
) {
    callback(true, uri.uri)
}
