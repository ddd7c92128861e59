/*
 * Passes an empty list to onResult; a null callback does nothing.
 */
package com.telrifen.cjsbds.ixrozo.document.target

internal suspend fun ShowTargetDirectoryFragmentVM.shareExcelNoData(onResult: ((Any?) -> Unit)?) {
    onResult?.invoke(emptyList<Any>())
}
