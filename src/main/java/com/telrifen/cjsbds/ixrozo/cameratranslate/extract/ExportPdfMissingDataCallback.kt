/*
 * Invokes the callback with false; the exporter uses it when scan data is missing.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

suspend fun exportPdfMissingDataCallback(callback: (Boolean) -> Unit) = callback(false)
