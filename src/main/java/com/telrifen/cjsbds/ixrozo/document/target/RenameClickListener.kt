/*
 * Opens the rename dialog for the first selected document.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View

//文档管理页面，重命名按钮点击
class RenameClickListener(private val fragmentView: ShowTargetDirectoryFragmentView) :
    (View) -> Unit {

    override fun invoke(it: View) {
        // With an empty selection, first() throws, and runCatching swallows the exception, so the
        // click does nothing.
        runCatching {
            val viewModel = fragmentView.viewModel
            viewModel?.selectedDataList?.let {
                it.first().let { documentFileBean ->
                    ShowTargetDirectoryFragmentView.showRenameDialog2(documentFileBean, fragmentView)
                }
            }
        }
    }
}
