/*
 * Passes the exported Word file's URI to PoiHelper.shareFile, then reports success with true. The
 * callback runs on the caller's coroutine context.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Context
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper

/**
 * 通过 PoiHelper 处理导出的 word 文件，然后回调成功
 */
internal suspend fun CameraTranslateFragmentVM.shareWordFileTask(
    context: Context, uriWrapper: UriWrapper, callback: (Boolean) -> Unit
) {
    PoiHelper.shareFile(context, uriWrapper.uri, true)
    callback(true)
}
