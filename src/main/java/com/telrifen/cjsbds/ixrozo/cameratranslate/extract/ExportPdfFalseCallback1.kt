package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

/**
 * Used when saving the PDF returned null.
 */
suspend fun exportPdfFalseCallback1(callback: (Boolean) -> Unit) = callback(false)
