/*
 * When run, it invokes the stored callback with false and keeps no other state.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

private class ExportLongPicDoneFalseC(
    private val callback: (Boolean) -> Unit
) {
    fun run() {
        callback(false)
    }
}
