/*
 * Opens DirectoryMoveManagerActivity with the view model's selected documents, and nothing starts
 * while the view model is null.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View

import com.telrifen.cjsbds.ixrozo.document.move.DirectoryMoveManagerActivity

// 文档管理页面，移动按钮点击
class MoveClickListener(
    private val fragmentView: ShowTargetDirectoryFragmentView
) : (View) -> Unit {

    override fun invoke(it: View) {
        (fragmentView.viewModel as ShowTargetDirectoryFragmentVM?)?.selectedDataList?.let {
            DirectoryMoveManagerActivity.start(fragmentView.fragment.context, it)
        }
    }
}
