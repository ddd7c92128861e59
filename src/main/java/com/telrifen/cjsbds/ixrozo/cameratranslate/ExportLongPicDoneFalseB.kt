/*
 * Its run method passes false to the stored callback, with no other work.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

private class ExportLongPicDoneFalseB(
    private val callback: (Boolean) -> Unit
) {
    fun run() {
        callback(false)
    }
}
