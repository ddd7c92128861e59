/*
 * Invokes the callback with false so the caller sees failure.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

suspend fun exportSinglePictureFalseCallback2(callback: (Boolean) -> Unit) = callback(false)
