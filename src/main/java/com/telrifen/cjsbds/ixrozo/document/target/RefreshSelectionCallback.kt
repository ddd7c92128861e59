/*
 * Receives a selected list and passes it to updateSelectedState, with a full adapter refresh as
 * the follow-up action.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

class RefreshSelectionCallback(private val fragmentView: ShowTargetDirectoryFragmentView) :
    (List<DocumentFileBean>) -> Unit {

    override fun invoke(selectedList: List<DocumentFileBean>) {
        ShowTargetDirectoryFragmentView.updateSelectedState(fragmentView,selectedList,
            NotifyDataChangedAction(fragmentView))
    }

}
