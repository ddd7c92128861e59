/*
 * run() invokes the optional callback once; a null callback does nothing.
 */
package com.telrifen.cjsbds.ixrozo.document.target

/**
 * @Description: 更新目录数据选择状态使用的协程
 */
class UpdateDirDataSelectingStatusCoroutine(
    private val callback: (() -> Unit)?,
) {
    suspend fun run() {
        callback?.invoke()
    }
}
