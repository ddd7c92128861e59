/*
 * Reports a failed PDF step by passing false to the callback.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

internal class NotifyPdfError(
    private val callback: (Boolean) -> Unit
) { fun run() { callback(false) } }
