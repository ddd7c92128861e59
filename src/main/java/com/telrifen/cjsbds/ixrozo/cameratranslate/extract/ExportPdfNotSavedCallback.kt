/*
 * Passes false to the callback when PDF creation returns no file.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

suspend fun exportPdfNotSavedCallback(callback: (Boolean) -> Unit) = callback(false)
