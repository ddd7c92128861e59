/*
 * When run, it passes false to the callback and does nothing else.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

private class ExportLongPicDoneFalseA(
    private val callback: (Boolean) -> Unit
) {
    fun run() {
        callback(false)
    }
}
