/*
 * Reports a failed single picture export by passing false.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

internal class ExportSinglePictureNotSavedAlt(
    private val callback: (result: Boolean) -> Unit
) {
    suspend operator fun invoke() {
        callback.invoke(false)
    }
}
