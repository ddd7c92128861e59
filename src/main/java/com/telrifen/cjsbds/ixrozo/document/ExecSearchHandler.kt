/*
 * Applies a search result to the document list: an empty result shows the empty layout and hides
 * the recycler, a non-empty one does the reverse and replaces the adapter items, and either way a
 * UI task is posted to the view's handler.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View
import app.document.view.DocumentFragmentUiTask
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.talmevan.kitcommon.log.LogHelper

/** 搜索回调——更新列表 */
class ExecSearchHandler(private val view: IxrozoDocumentFragmentView) :
    Function1<List<DocumentFileBean>, Unit> {
    override fun invoke(list: List<DocumentFileBean>) {
        LogHelper.log("IxrozoDocument_FV", "querySearch() list = ${list.size}")
        view.binding?.emptyLayout?.contentLayout?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        view.binding?.rvDocument?.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        // On an empty result the adapter keeps its previous items; they are only hidden.
        if (list.isNotEmpty()) view.adapter.replaceItems(list)
        view.handler.post(DocumentFragmentUiTask(view, 0))
    }
}
