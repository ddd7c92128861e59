/*
 * Asks the view model to mark every document selected and passes SelectedListCallback to receive
 * the resulting lists.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View

// 文档管理页面，全选点击
class SelectAllClickListener(
    private val fragmentView: ShowTargetDirectoryFragmentView
) : (View) -> Unit {

    override fun invoke(it: View) {
        val viewModel = fragmentView.viewModel
        viewModel?.apply {
            val c = SelectedListCallback(fragmentView)
            updateAllDocumentSelectedStatus(true, c)
        }
    }
}
