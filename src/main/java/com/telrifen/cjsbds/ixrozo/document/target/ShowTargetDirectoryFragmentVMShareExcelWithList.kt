/*
 * Hands surveyFileList unchanged to onResult; returns null when onResult is null.
 */
package com.telrifen.cjsbds.ixrozo.document.target

internal suspend fun ShowTargetDirectoryFragmentVM.shareExcelWithList(
    onResult: ((Any?) -> Unit)?,
    surveyFileList: ArrayList<Any>,
): Unit? {
    return onResult?.invoke(surveyFileList)
}
