/*
 * Reports a failed image export: the callback gets false and a null URI.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.net.Uri

/**
 * 导出图片，状态：失败
 */
private suspend fun exportImgFailureSecond(
    callback: (
        success: Boolean, uri: Uri?
    ) -> Unit
) {
    callback(false, null)
}
