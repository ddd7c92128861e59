/*
 * Forwards the selected list to updateSelectionState and wraps the original full list in an
 * ExportSelectedAction that can later put that list back into the adapter.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

class SelectionChangeAction(private val fragmentView: IxrozoDocumentFragmentView) : (List<DocumentFileBean>, List<DocumentFileBean>) -> Unit {

    override fun invoke(originDataList: List<DocumentFileBean>, selectedList: List<DocumentFileBean>) {
        fragmentView.updateSelectionState(selectedList, ExportSelectedAction(fragmentView, originDataList))
    }
}
