/*
 * Refreshes the document screen with query results: it shows the empty layout when there are no
 * items, sets the count label, replaces the adapter items and hides the loading dialog.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.talmevan.kitcommon.utils.ResourceUtil

internal class ReloadDataCallback(
    private val view: IxrozoDocumentFragmentView
) : (Int, List<DocumentFileBean>) -> Unit {
    override fun invoke(action: Int, list: List<DocumentFileBean>) {
        view.binding?.emptyLayout?.contentLayout?.let {
            it.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // The count shown comes from the action argument, not from list.size.
        val text = ResourceUtil.formatString(R.string.lbingron_document_document_count, action.toString())
        view.binding?.tvTotalSize?.text = text
        view.adapter.replaceItems(list)
        view.hideLoadingDialog()
    }
}
