/*
 * Reports an export failure by calling notify with false and nothing else.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

internal suspend fun exportExcelError(notify: (Boolean) -> Unit) {
    notify.invoke(false)
}
