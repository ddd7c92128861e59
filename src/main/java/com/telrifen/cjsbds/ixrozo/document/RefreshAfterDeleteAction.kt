/*
 * Follow-up after a delete: removes the given beans from the adapter, then hides the loading
 * dialog.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

class RefreshAfterDeleteAction(
    private val fragmentView: IxrozoDocumentFragmentView,
    private val list: List<DocumentFileBean>
) : () -> Unit {
    override fun invoke() {
        fragmentView.adapter.removeItems(list)
        fragmentView.hideLoadingDialog()
    }
}
