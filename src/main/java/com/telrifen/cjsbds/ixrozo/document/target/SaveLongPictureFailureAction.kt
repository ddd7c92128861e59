/*
 * Calls the callback once, on the caller's dispatcher, with no thread switch.
 */
package com.telrifen.cjsbds.ixrozo.document.target

// 长图保存失败时回调 false
class SaveLongPictureFailureAction(private val callback: (isSystemSettings: Boolean) -> Unit) {

    suspend operator fun invoke() {
        callback(false)
    }
}
