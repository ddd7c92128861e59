/*
 * Saves the current result with every custom option left unset.
 */
package com.telrifen.cjsbds.ixrozo.scan

suspend fun saveToDbResume(view: ScanImageActivityView) {
    view.saveToDb(customName = null, customSavePath = null, customMimeType = null, isCopy = false)
}
