/*
 * Passes a new selection list to the fragment's selection state, with a full adapter refresh
 * through NotifyDataChangedAction as the follow-up.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

class SelectionChangedCallback(
    private val fragmentView: IxrozoDocumentFragmentView
) : (List<DocumentFileBean>) -> Unit {
    override fun invoke(selectedList: List<DocumentFileBean>) {
        fragmentView.updateSelectionState(selectedList, NotifyDataChangedAction(fragmentView))
    }
}
