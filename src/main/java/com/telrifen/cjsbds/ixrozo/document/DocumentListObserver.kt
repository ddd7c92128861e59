/*
 * Receives document lists, shows the empty-state layout only when the list is empty, then replaces
 * the adapter items; the adapter update still runs when binding is null.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import android.view.View

class DocumentListObserver(private val fragmentView: IxrozoDocumentFragmentView) : (List<DocumentFileBean>) -> Unit {

    override fun invoke(list: List<DocumentFileBean>) {
        fragmentView.binding?.emptyLayout?.contentLayout?.visibility =
            if (list.isEmpty()) View.VISIBLE else View.GONE
        fragmentView.adapter.replaceItems(list)
    }
}
