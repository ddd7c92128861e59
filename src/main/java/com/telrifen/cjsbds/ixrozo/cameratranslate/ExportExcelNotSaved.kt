/*
 * Signals an export that was not saved by calling notify with false.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

internal suspend fun exportExcelNotSaved(notify: (Boolean) -> Unit) {
    notify.invoke(false)
}
