/*
 * Reports a Word export exception by passing false to the callback.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

/**
 * 保存为word文件耗时任务：发生异常时回调失败结果
 */
internal suspend fun CameraTranslateFragmentVM.exportWordErrorTask(
    callback: (Boolean) -> Unit
) {
    callback(false)
}
