/*
 * Logs the given document count, then passes that count and the view model's current
 * originDataList to onLoaded. The count is taken as given and is never derived from the list.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.talmevan.kitcommon.log.LogHelper

internal class ReLoadDataInner(
    private val documentCount: Int,
    private val onLoaded: (Int, List<DocumentFileBean>) -> Unit,
    private val viewModel: ShowTargetDirectoryFragmentVM,
) {
    fun notifyLoaded() {
        LogHelper.d("ShowTargetDirectoryFragmentVM", "reLoadDirData() documentSize => $documentCount")
        onLoaded(documentCount, viewModel.originDataList)
    }
}
