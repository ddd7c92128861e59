package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

/**
 * Used when no scan data entity matches the file name.
 */
suspend fun exportPdfFalseCallback2(callback: (Boolean) -> Unit) = callback(false)
