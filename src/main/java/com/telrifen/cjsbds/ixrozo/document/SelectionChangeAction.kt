package com.telrifen.cjsbds.ixrozo.document

class SelectionChangeAction(private val fragmentView: IxrozoDocumentFragmentView) : (List<*>, List<*>) -> Unit {

    override fun invoke(originDataList: List<*>, selectedList: List<*>) {
        // The paired action later resubmits the full original list, not just the selected items.
        fragmentView.updateSelectionState(selectedList, ExportSelectedAction(fragmentView, originDataList))
    }
}
