/*
 * Deferred action that puts the document list captured at construction back into the fragment's
 * adapter through replaceItems.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

class ExportSelectedAction(
    private val fragmentView: IxrozoDocumentFragmentView,
    private val documentList: List<DocumentFileBean>
) : () -> Unit {

    override fun invoke() {
        fragmentView.adapter.replaceItems(documentList)
    }
}
