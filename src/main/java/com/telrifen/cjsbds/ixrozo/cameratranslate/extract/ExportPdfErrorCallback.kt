/*
 * Reports a failed PDF export by invoking the callback with false.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

suspend fun exportPdfErrorCallback(callback: (Boolean) -> Unit) = callback(false)
