/*
 * When run, it passes true to the callback and does nothing else.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

private class ExportLongPicDoneTrue(
    private val callback: (Boolean) -> Unit
) {
    fun run() {
        callback(true)
    }
}
