/*
 * Calls updateAllDocumentSelectedStatus with false. Its callback passes the selected list to
 * updateSelectedState, whose lambda reloads the adapter with originList.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View

class InitViewSelectAllAction(private val view: ShowTargetDirectoryFragmentView) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        view.viewModel?.run {
            updateAllDocumentSelectedStatus(false) { originList, selectedList ->
                view.updateSelectedState(selectedList) {
                    view.itemAdapter.setItems(originList)
                }
            }
        }
    }
}
