/*
 * Logs that the save finished, then invokes the callback with true.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import com.talmevan.kitcommon.log.LogHelper

suspend fun exportSinglePictureTrueCallback(callback: (Boolean) -> Unit) {
    LogHelper.e("ExtractTextVM", "exportSinglePicture() 保存完成")
    callback(true)
}
