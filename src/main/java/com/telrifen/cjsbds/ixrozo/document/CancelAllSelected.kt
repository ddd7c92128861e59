/*
 * Passes the selected list to the view's selection-state update, along with a lambda that refills
 * the adapter with the original list.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

class CancelAllSelected(private val view: IxrozoDocumentFragmentView) :
    Function2<List<DocumentFileBean>, List<DocumentFileBean>, Unit> {

    override fun invoke(
        originDataList: List<DocumentFileBean>,
        selectedList: List<DocumentFileBean>
    ) {
        view.updateSelectionState(selectedList) { view.adapter.replaceItems(originDataList) }
    }
}
