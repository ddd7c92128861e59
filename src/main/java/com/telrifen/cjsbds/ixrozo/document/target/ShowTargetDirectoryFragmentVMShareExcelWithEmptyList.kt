/*
 * Hands onResult an empty list; returns null if onResult is null.
 */
package com.telrifen.cjsbds.ixrozo.document.target

internal suspend fun ShowTargetDirectoryFragmentVM.shareExcelWithEmptyList(
    onResult: ((Any?) -> Unit)?,
): Unit? {
    return onResult?.invoke(emptyList<Any>())
}
