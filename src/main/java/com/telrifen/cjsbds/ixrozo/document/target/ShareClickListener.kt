/*
 * Opens the share dialog for the selected documents and gives it the count, the first document's
 * type and every image path. ShareDialogCallback gets the fragment view and the same list.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View

import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog

// 文档管理页面，分享按钮点击
class ShareClickListener(private val fragmentView: ShowTargetDirectoryFragmentView) :
    (View) -> Unit {

    override fun invoke(it: View) {
        val viewModel = fragmentView.viewModel
        viewModel?.selectedDataList?.let { selectedList ->
            if (selectedList.isNotEmpty()) {
                fragmentView.fragment.activity?.let { activity ->
                    val paths = arrayListOf<String>()
                    selectedList.forEach { selectedData ->
                        val obj = selectedData.entity?.imgPath ?: ""
                        paths.add(obj)
                    }
                    DocumentShareDialog(
                        activity,
                        DocumentShareBean(
                            selectedList.size,
                            selectedList[0].entity?.type ?: 0,
                            paths
                        ),
                        ShareDialogCallback(fragmentView, selectedList)
                    ).show()
                }
            }
        }
    }

}
