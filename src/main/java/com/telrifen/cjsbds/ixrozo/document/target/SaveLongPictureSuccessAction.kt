/*
 * Calls the callback once, on the caller's dispatcher, with no thread switch.
 */
package com.telrifen.cjsbds.ixrozo.document.target

// 长图保存成功时回调 true
class SaveLongPictureSuccessAction(private val callback: (isSystemSettings: Boolean) -> Unit) {
    suspend operator fun invoke() {
        callback(true)
    }
}
