/*
 * Runs after a delete. It posts a DocumentFragmentUiTask to the UI thread, then updates the
 * fragment's selection state with the selected list. It hands over RefreshAfterDeleteAction, which
 * removes originDataList from the adapter.
 */
package com.telrifen.cjsbds.ixrozo.document

import app.document.view.DocumentFragmentUiTask
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.talmevan.kitcommon.utils.UiRunner

class DeleteCompleteCallback(
    private val fragmentView: IxrozoDocumentFragmentView
) : (List<DocumentFileBean>, List<DocumentFileBean>) -> Unit {
    override fun invoke(
        originDataList: List<DocumentFileBean>,
        selectedList: List<DocumentFileBean>
    ) {
        val cancelSelectAction = DocumentFragmentUiTask(fragmentView, 1)
        UiRunner.runOnUi(cancelSelectAction)
        fragmentView.updateSelectionState(
            selectedList,
            RefreshAfterDeleteAction(fragmentView, originDataList)
        )
    }
}
