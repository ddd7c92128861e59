package com.telrifen.cjsbds.ixrozo.document

import android.view.View
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

/** Shows the list with the new folder on top (ShowNewDirectoryCallback). */
class NewDirectoryDoneAction(private val fragmentView: IxrozoDocumentFragmentView) : (List<DocumentFileBean>) -> Unit {
    override fun invoke(list: List<DocumentFileBean>) {
        fragmentView.binding?.emptyLayout?.contentLayout?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        fragmentView.adapter.replaceItems(list)
    }
}
