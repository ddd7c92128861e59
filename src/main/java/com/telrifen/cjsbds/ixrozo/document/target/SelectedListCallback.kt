/*
 * Takes the full data list and the selected list, and passes the selection to updateSelectedState
 * with UpdateSelectedStateAction as the follow-up, which loads the full list into the adapter.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

class SelectedListCallback(private val fragmentView: ShowTargetDirectoryFragmentView) :
    (List<DocumentFileBean>, List<DocumentFileBean>) -> Unit {

    override fun invoke(originDataList: List<DocumentFileBean>, selectedList: List<DocumentFileBean>) {
        ShowTargetDirectoryFragmentView.updateSelectedState(fragmentView,selectedList,
            UpdateSelectedStateAction(fragmentView, originDataList))
    }

}
